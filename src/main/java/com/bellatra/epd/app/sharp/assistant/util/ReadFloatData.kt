/*
 * Writes one stored float into a reference the caller owns, using default when the key is missing.
 */
package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlin.jvm.internal.Ref

@Suppress("NOTHING_TO_INLINE")
internal inline fun readFloatData(preferences: Preferences, value: Ref.FloatRef, key: String, default: Float): Boolean {
    value.element = preferences[floatPreferencesKey(key)] ?: default
    // Returns true whether or not the key existed.
    return true
}
