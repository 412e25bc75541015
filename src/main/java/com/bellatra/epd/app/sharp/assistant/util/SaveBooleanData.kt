package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * Saves data into the DataStore. [value] has to be a [Boolean].
 */
internal fun MutablePreferences.saveBooleanData(key: String, value: Boolean) {
    // The key is typed by name only; storing another type under the same name yields a different
    // key.
    this[booleanPreferencesKey(key)] = value
}
