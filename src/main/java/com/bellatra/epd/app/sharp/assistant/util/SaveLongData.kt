package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * Saves data into the DataStore. [value] has to be a [Long].
 */
internal fun MutablePreferences.saveLongData(key: String, value: Long) {
    // Only a longPreferencesKey reader with the same name will see this value.
    this[longPreferencesKey(key)] = value
}
