package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: each collection re-collects the upstream preferences flow and maps every emission
 * to a string under the same key.
 */
class ReadStringMapFlow(
    private val flow: Flow<Preferences>,
    private val key: String,
    private val defaultValue: String
): Flow<String> {

    /**
     * Maps each [Preferences] of the upstream flow to the string stored under [key],
     * or [defaultValue] when it is missing.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            ReadStringMapCollector(collector, key, defaultValue)
        )
    }
}
