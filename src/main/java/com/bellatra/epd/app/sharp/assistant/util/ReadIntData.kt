/*
 * Puts the int found under key, or default when it is absent, into the caller's reference and
 * returns true in every case.
 */
package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlin.jvm.internal.Ref

@Suppress("NOTHING_TO_INLINE")
internal inline fun readIntData(preferences: Preferences, value: Ref.IntRef, key: String, default: Int): Boolean {
    value.element = preferences[intPreferencesKey(key)] ?: default
    return true
}
