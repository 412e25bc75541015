/*
 * Tests RfcommSdk alone against one device's shadow socket. AppRobot.receive reads the
 * length-prefixed frame from the socket's output while the writes run on another thread.
 */
package com.bellatra.epd.app.sharp.assistant.io

import com.bellatra.epd.app.sharp.assistant.AppRobot
import java.util.concurrent.CompletableFuture
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RfcommSdkTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun progressRisesToOneHundredBeforeSuccess() {
        val frame = AppRobot.device("00:11:22:33:77:01", "EP-Sdk")
        val received = AppRobot.receive(frame)
        val progress = mutableListOf<Int>()
        val events = mutableListOf<String>()
        val sdk = RfcommSdk(frame)
        sdk.addCallback(ProgressCallback { progress += it }, SuccessCallback { events += "success" })
        val data = ByteArray(5000) { it.toByte() }

        // The writes block on the socket, so they run off the main thread. The callbacks are
        // posted to the main looper, and waitUntil runs that looper.
        CompletableFuture.runAsync { sdk.write(data.size); sdk.write(data) }
        AppRobot.waitUntil { events.isNotEmpty() }

        assertArrayEquals(data, received.get())
        // With 1024-byte chunks, 5000 bytes report 20, 40, 61, 81 and then 100.
        assertTrue(progress.size > 1)
        assertEquals(progress.sorted(), progress)
        assertEquals(100, progress.last())
        assertEquals(listOf("success"), events)
    }
}
