/*
 * Copies one stored boolean into a reference the caller owns, so the value can be read out of a
 * preferences block.
 */
package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlin.jvm.internal.Ref

@Suppress("NOTHING_TO_INLINE")
internal inline fun readBooleanData(
        preferences: Preferences,
        value: Ref.BooleanRef,
        key: String,
        default: Boolean
): Boolean {
    value.element = preferences[booleanPreferencesKey(key)] ?: default
    // Returns true whether or not the key was present.
    return true
}
