/*
 * Closed hierarchy of messages; its only variant carries a progress integer.
 */
package com.bellatra.epd.app.sharp.assistant.io

sealed class Message {

    data class Progress(
        val progress: Int,
    ): Message()

}
