package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Meant as a catch handler: an IOException becomes one empty emission, so downstream mappers fall
 * back to their defaults instead of failing.
 */
internal class ReadIntCatch {
    /**
     * Emits empty preferences when reading failed with an [IOException];
     * any other error is rethrown.
     */
    suspend operator fun invoke(collector: FlowCollector<Preferences>, e: Throwable) {
        if (e is IOException) {
            e.printStackTrace()
            collector.emit(
                emptyPreferences()
            )
        } else {
            // Rethrowing keeps cancellation and programming errors visible rather than silently
            // replaced by default values.
            throw e
        }
    }
}
