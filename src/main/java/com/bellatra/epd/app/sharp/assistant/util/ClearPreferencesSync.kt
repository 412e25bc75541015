/*
 * Empties the given mutable preferences in place through their own clear call.
 */
package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("NOTHING_TO_INLINE")
internal inline fun clearPreferencesSync(preferences: MutablePreferences) {
    preferences.clear()
}
