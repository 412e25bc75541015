package com.bellatra.epd.app.sharp.assistant.util

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.bellatra.epd.app.sharp.assistant.extensions.dataStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * String settings in the "settings" DataStore, such as each device's alias under its MAC address.
 */
class Preferences(private val context: Context) {

    /**
     * Blocks until the value under key is read; "" when there is none or reading fails.
     */
    fun readStringData(key: String): String {
        // The lambda receives this Ref, and whatever it leaves in element is the result.
        val value = Ref.ObjectRef<String?>()
        val read = ReadStringDataLambda(value, key, "")
        runBlocking {
            // runBlocking holds the calling thread until first() returns. The catch handler turns
            // a read failure into the fallback rather than an exception.
            context.dataStore.data.catch { ReadStringCatch()(this, it) }.first { read(it) }
        }
        // A null element, whether the key is absent or the read failed, becomes "".
        return value.element ?: ""
    }

    /**
     * edit() returns only after the change is written to the DataStore file.
     */
    suspend fun saveStringData(key: String, value: String) {
        context.dataStore.edit { it.saveStringData(key, value) }
    }

    /**
     * Returns once the value is stored, so a read right after sees it.
     */
    fun putSyncData(key: String, value: String) = runBlocking { saveStringData(key, value) }
}
