package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

/**
 * Saves data into the DataStore. [value] has to be a [Float].
 */
internal fun MutablePreferences.saveFloatData(key: String, value: Float) {
    // The same name saved through another typed helper becomes a separate key, not an overwrite.
    this[floatPreferencesKey(key)] = value
}
