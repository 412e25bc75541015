/*
 * Sits between a preferences flow and a boolean collector, emitting one boolean for each incoming
 * snapshot.
 */
package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

import kotlinx.coroutines.flow.FlowCollector

public class ReadBooleanFlowCollector(
    private val downstream: FlowCollector<Boolean>,
    private val key: String,
    private val default: Boolean
) : FlowCollector<Preferences> {
    public override suspend fun emit(value: Preferences) {
        // Example: with default false, a snapshot lacking the key emits false.
        val emitted = value[booleanPreferencesKey(key)] ?: default
        downstream.emit(emitted)
    }
}
