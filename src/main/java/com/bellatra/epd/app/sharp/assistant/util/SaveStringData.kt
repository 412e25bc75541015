package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Saves data into the DataStore. [value] has to be a [String].
 */
internal fun MutablePreferences.saveStringData(key: String, value: String) {
    // The typed key is rebuilt on each call and matches readers that use stringPreferencesKey with
    // the same name.
    this[stringPreferencesKey(key)] = value
}
