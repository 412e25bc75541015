/*
 * Converts each preferences snapshot to the float stored under key and passes it downstream.
 */
package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey

import kotlinx.coroutines.flow.FlowCollector

public class ReadFloatFlowCollector(
    private val downstream: FlowCollector<Float>,
    private val key: String,
    private val default: Float
) : FlowCollector<Preferences> {
    public override suspend fun emit(value: Preferences) {
        // Example: with default 1.0f and no stored entry, 1.0f is emitted.
        val emitted = value[floatPreferencesKey(key)] ?: default
        downstream.emit(emitted)
    }
}
