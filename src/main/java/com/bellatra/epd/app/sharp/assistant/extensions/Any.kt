/*
 * Runs a block and swallows any Exception, either printing it and returning null or handing it to
 * a caller's handler.
 */
package com.bellatra.epd.app.sharp.assistant.extensions

inline fun <R> catchException(block: () -> R) =
    try {
        block.invoke()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

/**
 * This variant discards the block's result.
 */
inline fun <R> catchException(block: () -> R, `catch`: (e: Exception) -> Unit) {
    try {
        block.invoke()
    } catch (e: Exception) {
        `catch`.invoke(e)
    }
}
