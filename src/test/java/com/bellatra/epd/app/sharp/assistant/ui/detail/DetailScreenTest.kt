/*
 * Tests one paired frame's detail screen through its views. openFrame starts the app and taps the
 * frame's row. pick answers the album picker, and toastAfterUpload taps upload and returns the
 * toast that ends it. Each test uses its own address. The frame's socket for SPP_UUID is fetched
 * to read what was sent, to make connect fail or hang, and to check afterwards that it is not
 * connected.
 */
package com.bellatra.epd.app.sharp.assistant.ui.detail

import android.bluetooth.BluetoothDevice
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellatra.epd.app.sharp.assistant.AppRobot
import com.bellatra.epd.app.sharp.assistant.AppRobot.currentFragment
import com.bellatra.epd.app.sharp.assistant.AppRobot.openDetail
import com.bellatra.epd.app.sharp.assistant.AppRobot.pick
import com.bellatra.epd.app.sharp.assistant.AppRobot.rows
import com.bellatra.epd.app.sharp.assistant.AppRobot.waitUntil
import com.bellatra.epd.app.sharp.assistant.MainActivity
import com.bellatra.epd.app.sharp.assistant.R
import com.bellatra.epd.app.sharp.assistant.io.RfcommSdk
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DetailScreenTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openFrame(address: String): Pair<MainActivity, BluetoothDevice> {
        val frame = AppRobot.device(address, "EP-Detail")
        AppRobot.pair(frame)
        val main = AppRobot.startApp()
        main.openDetail(frame)
        // The row tap must have navigated to DetailFragment before any test goes on.
        assertTrue(main.currentFragment() is DetailFragment)
        return main to frame
    }

    /**
     * The outcome arrives after the click returns, so the main looper is run until a toast has
     * been shown; the latest toast's text is the result.
     */
    private fun MainActivity.toastAfterUpload(): String {
        findViewById<View>(R.id.upload_tv).performClick()
        waitUntil { ShadowToast.shownToastCount() > 0 }
        return ShadowToast.getTextOfLatestToast().toString()
    }

    @Test
    fun uploadSendsTheLengthThenTheZipOfThePictures() {
        val (main, frame) = openFrame("00:11:22:33:66:01")
        val first = AppRobot.picture("first.png", 3000)
        val second = AppRobot.picture("second.png", 700)
        main.pick(first, second)
        // One row per picked file, showing its file name, in pick order. Settings becomes
        // clickable once pictures are picked.
        assertEquals(listOf(listOf("first.png"), listOf("second.png")),
            main.findViewById<RecyclerView>(R.id.picture_recycler_view).rows())
        assertTrue(main.findViewById<TextView>(R.id.settings_tv).isClickable)

        // The reader is set up before the tap, so the frame is read while the upload writes it.
        val received = AppRobot.receive(frame)
        assertEquals(main.getString(R.string.progress_success), main.toastAfterUpload())

        // The frame is a zip with one entry per picture, named by its file name and holding the
        // file's bytes unchanged.
        val entries = AppRobot.unzip(received.get())
        assertEquals(setOf("first.png", "second.png"), entries.keys)
        assertArrayEquals(first.readBytes(), entries["first.png"])
        assertArrayEquals(second.readBytes(), entries["second.png"])
        // The latest dialog, the one the upload opened, is closed once the upload has ended.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun picksSurviveARecreatedScreenAndAnEmptyPickDisablesSettings() {
        val (main, _) = openFrame("00:11:22:33:66:02")
        main.pick(AppRobot.picture("kept.png", 10))

        // AppRobot.main is the controller startApp kept, so recreate() rebuilds the activity and
        // its fragments the way a configuration change does; the pick must still be listed
        // afterwards.
        val recreated = AppRobot.main.recreate().get()
        assertEquals(listOf(listOf("kept.png")),
            recreated.findViewById<RecyclerView>(R.id.picture_recycler_view).rows())

        // An empty pick leaves no pictures: settings turns unclickable and upload_image_tv is
        // visible.
        recreated.pick()
        assertFalse(recreated.findViewById<TextView>(R.id.settings_tv).isClickable)
        assertEquals(View.VISIBLE, recreated.findViewById<View>(R.id.upload_image_tv).visibility)
    }

    @Test
    fun uploadWithoutPicturesOnlyAsksForThem() {
        val (main, frame) = openFrame("00:11:22:33:66:03")
        main.findViewById<View>(R.id.upload_tv).performClick()
        // With no pictures, the tap only toasts tip_select_images, and the frame's socket is never
        // connected.
        assertEquals(main.getString(R.string.tip_select_images), ShadowToast.getTextOfLatestToast())
        assertFalse(frame.createRfcommSocketToServiceRecord(RfcommSdk.SPP_UUID).isConnected)
    }

    @Test
    fun aFrameThatCannotBeReachedEndsTheUploadWithAFailure() {
        val (main, frame) = openFrame("00:11:22:33:66:04")
        main.pick(AppRobot.picture("one.png", 100))
        val socket = frame.createRfcommSocketToServiceRecord(RfcommSdk.SPP_UUID)
        // The frame's socket is set to throw "refused" on connect and is closed, so the upload
        // meets a failed connection and ends with progress_fail.
        shadowOf(socket).setConnectException(IOException("refused"))
        socket.close()

        assertEquals(main.getString(R.string.progress_fail), main.toastAfterUpload())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPictureDeletedAfterPickingEndsTheUploadWithAFailure() {
        val (main, frame) = openFrame("00:11:22:33:66:06")
        // The file is deleted before the pick, so its path is handed over but cannot be read. The
        // upload ends in progress_fail and leaves the frame's socket unconnected.
        main.pick(AppRobot.picture("gone.png", 100).apply { delete() })

        assertEquals(main.getString(R.string.progress_fail), main.toastAfterUpload())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(frame.createRfcommSocketToServiceRecord(RfcommSdk.SPP_UUID).isConnected)
    }

    @Test
    fun stopEndsAnUploadThatIsConnecting() {
        val (main, frame) = openFrame("00:11:22:33:66:05")
        main.pick(AppRobot.picture("one.png", 100))
        val socket = frame.createRfcommSocketToServiceRecord(RfcommSdk.SPP_UUID)
        // blockConnect keeps connect() from returning, so the upload is held mid-connect; the wait
        // below lets it reach that point.
        shadowOf(socket).blockConnect()
        main.findViewById<View>(R.id.upload_tv).performClick()
        waitUntil { socket.isConnected }

        val dialog = ShadowDialog.getLatestDialog()
        // Tapping stop_tv in the upload's dialog must end the held upload. The socket is then
        // waited on until it no longer reports connected.
        dialog.findViewById<View>(R.id.stop_tv).performClick()
        waitUntil { !socket.isConnected }

        assertEquals(main.getString(R.string.progress_stop), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        // Nothing reached the socket, neither the length nor any zip bytes.
        assertEquals(0, shadowOf(socket).outputStreamSink.available())
    }
}
