/*
 * Removes every entry from the given mutable preferences in place, leaving them empty.
 */
package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("NOTHING_TO_INLINE")
internal inline fun clearPreferences(preferences: MutablePreferences) {
    preferences.clear()
}
