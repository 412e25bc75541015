package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: each collection re-collects the upstream preferences flow and maps every emission
 * to a long under the same key.
 */
class ReadLongMapFlow(
    private val flow: Flow<Preferences>,
    private val key: String,
    private val defaultValue: Long
): Flow<Long> {

    /**
     * Maps each [Preferences] of the upstream flow to the long stored under [key],
     * or [defaultValue] when it is missing.
     */
    override suspend fun collect(collector: FlowCollector<Long>) {
        flow.collect(
            ReadLongMapCollector(collector, key, defaultValue)
        )
    }
}
