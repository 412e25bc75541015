package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector

// On read I/O errors fall back to empty preferences; anything else is rethrown.
internal suspend fun catchFloatFlowError(collector: FlowCollector<Preferences>, it: Throwable) {
    when (it) {
        is IOException -> {
            // Downstream then sees empty preferences and emits its defaults rather than failing.
            it.printStackTrace()
            collector.emit(emptyPreferences())
        }
        else -> {
            // Non-I/O errors, cancellation included, propagate and end the flow.
            throw it
        }
    }
}
