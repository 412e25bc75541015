/*
 * Adapts a collector of strings so it can receive preference snapshots, passing on the string
 * stored under key in each one.
 */
package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class ReadStringMapCollector(
    private val collector: FlowCollector<String>,
    private val key: String,
    private val defaultValue: String
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Only a missing entry falls back to defaultValue, so a stored empty string is emitted
        // unchanged and downstream never receives null.
        collector.emit(
            (value[stringPreferencesKey(key)] ?: defaultValue)
        )
    }
}
