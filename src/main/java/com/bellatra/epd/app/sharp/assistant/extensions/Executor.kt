/*
 * Posts a separate main-thread task for each element of an iterable.
 */
package com.bellatra.epd.app.sharp.assistant.extensions

import android.os.Handler
import android.os.Looper

val handler by lazy { Handler(Looper.getMainLooper()) }

/**
 * 每个值都post到主线程执行block
 */
fun <R> Iterable<R>.uiForEach(block: (R) -> Unit) = forEach {
    // Returns at once, and the blocks run later in iteration order.
    handler.post { block(it) }
}
