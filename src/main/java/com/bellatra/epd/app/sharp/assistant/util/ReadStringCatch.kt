package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler: an IOException becomes one empty emission, so the string mapper then emits its
 * default value.
 */
internal class ReadStringCatch {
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
            // Other errors, including cancellation, propagate so they are not masked by a fallback
            // value.
            throw e
        }
    }
}
