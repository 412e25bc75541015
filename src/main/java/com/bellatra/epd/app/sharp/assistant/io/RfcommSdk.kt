package com.bellatra.epd.app.sharp.assistant.io

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.bellatra.epd.app.sharp.assistant.extensions.uiForEach
import java.io.IOException
import java.nio.ByteBuffer
import java.util.UUID

/**
 * Sends data to the device over an RFCOMM socket on the Serial Port Profile. The first write
 * connects; progress, success and failure reach the callbacks on the main thread.
 */
class RfcommSdk(private val device: BluetoothDevice) {
    /**
     * Each list is called in the order its callbacks were added; the same callback added twice is
     * called twice.
     */
    private val progressCallbacks = mutableListOf<ProgressCallback>()
    private val successCallbacks = mutableListOf<SuccessCallback>()
    private val failureCallbacks = mutableListOf<FailureCallback>()

    @Volatile
    private var socket: BluetoothSocket? = null

    fun addCallback(vararg callbacks: Callback) {
        callbacks.forEach {
            when (it) {
                is ProgressCallback -> progressCallbacks.add(it)
                is SuccessCallback -> successCallbacks.add(it)
                is FailureCallback -> failureCallbacks.add(it)
            }
        }
    }

    /**
     * Sends value as 4 bytes, big-endian, as the length that comes before the data.
     */
    fun write(value: Int) {
        // ByteBuffer is big-endian by default: 5000 goes out as 00 00 13 88.
        send { it.outputStream.write(ByteBuffer.allocate(Int.SIZE_BYTES).putInt(value).array()) }
    }

    /**
     * Sends the bytes in chunks, reporting the percentage sent, then success once all is flushed.
     */
    fun write(bytes: ByteArray) {
        send { socket ->
            var sent = 0
            var percent = -1
            // Percent uses a Long product so sent * 100 cannot overflow Int on large arrays. For
            // 5000 bytes in 1024-byte chunks, the reports are 20, 40, 61, 81 and 100. An empty
            // array reports no progress but still reaches success with "0 bytes sent".
            while (sent < bytes.size) {
                val count = minOf(CHUNK_SIZE, bytes.size - sent)
                socket.outputStream.write(bytes, sent, count)
                sent += count
                val now = (sent * 100L / bytes.size).toInt()
                // Only changes are posted, so a chunk that leaves the rounded percentage the same
                // adds no callback.
                if (now != percent) {
                    percent = now
                    post(Message.Progress(percent))
                }
            }
            socket.outputStream.flush()
            successCallbacks.uiForEach { it("${bytes.size} bytes sent to ${device.address}") }
        }
    }

    /**
     * Closes the socket; a later write connects again.
     */
    fun stop() {
        // The field is cleared before closing, so a send that starts after this creates a new
        // socket instead of reusing the closed one.
        val open = socket
        socket = null
        try {
            open?.close()
        } catch (e: IOException) {
            // A failing close is only logged; the field is already null, so the next write still
            // reconnects.
            e.printStackTrace()
        }
    }

    /**
     * The socket is kept before it connects, so stop() also ends a connect that hangs. A connect or
     * write failure closes it and goes to the failure callbacks with its message, then on to the
     * caller.
     */
    @SuppressLint("MissingPermission")
    private fun send(block: (BluetoothSocket) -> Unit) {
        try {
            // The field is set before connect() blocks, which is what lets stop() close a socket
            // that is still connecting.
            val open = socket ?: device.createRfcommSocketToServiceRecord(SPP_UUID).also {
                socket = it
                it.connect()
            }
            block(open)
        } catch (e: IOException) {
            // The socket is closed before the failure callbacks run, so a retry from a callback
            // connects afresh. Only IOException is caught; other exceptions skip stop() and the
            // callbacks.
            stop()
            failureCallbacks.uiForEach { it(e.message.toString()) }
            // Rethrown so the caller's own flow also ends on the failure.
            throw e
        }
    }

    private fun post(message: Message) {
        when (message) {
            is Message.Progress -> progressCallbacks.uiForEach { it(message.progress) }
        }
    }

    companion object {
        /**
         * The standard Serial Port Profile UUID; the tests open their receiving socket with it
         * too.
         */
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        private const val CHUNK_SIZE = 1024
    }
}
