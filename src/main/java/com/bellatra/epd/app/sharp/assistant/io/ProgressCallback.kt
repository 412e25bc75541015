/*
 * Single-method callback taking a progress integer; lambdas convert to it directly.
 */
package com.bellatra.epd.app.sharp.assistant.io

fun interface ProgressCallback: Callback {
    operator fun invoke(progress: Int)
}
