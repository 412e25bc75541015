package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: nothing is read until collected, and every collection starts a new collection of
 * the upstream flow with the same key.
 */
class ReadIntMapFlow(
    private val flow: Flow<Preferences>,
    private val key: String,
    private val defaultValue: Int
): Flow<Int> {

    /**
     * Maps each [Preferences] of the upstream flow to the int stored under [key],
     * or [defaultValue] when it is missing.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(
            ReadIntMapCollector(collector, key, defaultValue)
        )
    }
}
