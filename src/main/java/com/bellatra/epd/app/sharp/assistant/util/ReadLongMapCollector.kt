/*
 * Adapts a collector of longs so it can receive preference snapshots, passing on the long stored
 * under key in each one.
 */
package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class ReadLongMapCollector(
    private val collector: FlowCollector<Long>,
    private val key: String,
    private val defaultValue: Long
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The key is rebuilt from its name on every emit, and if it is absent, defaultValue is
        // emitted, so downstream always gets a value.
        collector.emit(
            (value[longPreferencesKey(key)] ?: defaultValue)
        )
    }
}
