/*
 * Single-method callback taking a message string, so a lambda can implement it and callers invoke
 * it like a function.
 */
package com.bellatra.epd.app.sharp.assistant.io

fun interface FailureCallback: Callback {
    operator fun invoke(message: String)
}
