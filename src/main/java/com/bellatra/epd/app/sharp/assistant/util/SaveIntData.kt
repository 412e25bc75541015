package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

/**
 * Saves data into the DataStore. [value] has to be an [Int].
 */
internal fun MutablePreferences.saveIntData(key: String, value: Int) {
    // Writing a name already holding an Int replaces the old value; no merge happens.
    this[intPreferencesKey(key)] = value
}
