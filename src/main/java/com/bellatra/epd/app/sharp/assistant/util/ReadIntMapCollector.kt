/*
 * Adapts a collector of ints so it can receive whole preference snapshots, passing on one stored
 * int per snapshot.
 */
package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class ReadIntMapCollector(
    private val collector: FlowCollector<Int>,
    private val key: String,
    private val defaultValue: Int
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key yields defaultValue, so each snapshot emits exactly one int, and a stored
        // 0 is passed on rather than replaced.
        collector.emit(
            (value[intPreferencesKey(key)] ?: defaultValue)
        )
    }
}
