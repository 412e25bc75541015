/*
 * Exposes one float preference as a flow; each downstream collector is wrapped in
 * ReadFloatFlowCollector, so every upstream snapshot becomes one float.
 */
package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ReadFloatFlow(
        private val upstream: Flow<Preferences>,
        private val key: String,
        private val default: Float
) : Flow<Float> {
    public override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect(ReadFloatFlowCollector(collector, key, default))
    }
}
