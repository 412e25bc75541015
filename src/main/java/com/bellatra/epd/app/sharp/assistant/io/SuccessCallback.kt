package com.bellatra.epd.app.sharp.assistant.io

/**
 * Fun interface, so a lambda taking the success message string can be passed directly.
 */
fun interface SuccessCallback: Callback {
    /**
     * An operator, so a holder calls it as it(message).
     */
    operator fun invoke(message: String)
}
