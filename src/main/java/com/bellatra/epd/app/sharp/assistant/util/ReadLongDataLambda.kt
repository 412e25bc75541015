package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlin.jvm.internal.Ref

internal class ReadLongDataLambda(
    private val value: Ref.LongRef,
    private val key: String,
    private val defaultValue: Long
) {
    /**
     * Copies the stored value, or [defaultValue] when missing, into [value]
     * and always accepts the element.
     */
    suspend operator fun invoke(preferences: Preferences): Boolean {
        // Overwritten on each call, so after several elements the ref holds the value from the
        // last one seen.
        value.element = preferences[longPreferencesKey(key)] ?: defaultValue
        // Returning true accepts the first element, so a first-matching operator reads a single
        // snapshot.
        return true
    }
}
