package com.bellatra.epd.app.sharp.assistant.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.jvm.internal.Ref

internal class ReadStringDataLambda(
    private val value: Ref.ObjectRef<String?>,
    private val key: String,
    private val defaultValue: String?
) {
    /**
     * Copies the stored value, or [defaultValue] when missing, into [value]
     * and always accepts the element.
     */
    suspend operator fun invoke(preferences: Preferences): Boolean {
        // A null defaultValue leaves the ref null when the key is missing; callers must handle
        // that.
        value.element = preferences[stringPreferencesKey(key)] ?: defaultValue
        // Returning true accepts the first element, so a first-matching operator reads a single
        // snapshot.
        return true
    }
}
