/*
 * Turns a stream of preferences snapshots into a stream of booleans for one key, using default
 * when the key is absent.
 */
package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ReadBooleanFlow(
        private val upstream: Flow<Preferences>,
        private val key: String,
        private val default: Boolean
) : Flow<Boolean> {
    public override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each call to collect starts its own upstream collection.
        upstream.collect(ReadBooleanFlowCollector(collector, key, default))
    }
}
