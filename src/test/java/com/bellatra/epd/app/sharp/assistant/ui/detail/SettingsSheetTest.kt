/*
 * Tests the settings sheet, opened from the detail screen once two pictures are picked. rotate and
 * interval answer the dialogs that angle_tv and interval_tv open. send taps compress_ll and
 * decodes config.json from the zip the frame receives. Sheet views are looked up from the window's
 * decor view, so checks run against what is on screen.
 */
package com.bellatra.epd.app.sharp.assistant.ui.detail

import android.bluetooth.BluetoothDevice
import android.view.View
import android.widget.NumberPicker
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bellatra.epd.app.sharp.assistant.AppRobot
import com.bellatra.epd.app.sharp.assistant.AppRobot.idle
import com.bellatra.epd.app.sharp.assistant.AppRobot.openDetail
import com.bellatra.epd.app.sharp.assistant.AppRobot.pick
import com.bellatra.epd.app.sharp.assistant.AppRobot.waitUntil
import com.bellatra.epd.app.sharp.assistant.MainActivity
import com.bellatra.epd.app.sharp.assistant.R
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsSheetTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * T may be nullable, so a view that is absent comes back as null instead of failing the cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View?> MainActivity.sheet(id: Int): T = window.decorView.findViewById<View>(id) as T

    private fun MainActivity.openSettings(frame: BluetoothDevice) {
        openDetail(frame)
        pick(AppRobot.picture("a.png", 40), AppRobot.picture("b.png", 50))
        findViewById<View>(R.id.settings_tv).performClick()
        idle()
    }

    private fun MainActivity.rotate(label: Int) {
        sheet<View>(R.id.angle_tv).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let {
            // Clicks, by position, the list item whose text equals the label's string.
            it.performItemClick(null, (0 until it.count).first { i -> it.getItemAtPosition(i) == getString(label) }, 0)
        }
    }

    private fun MainActivity.interval(hours: Int, minutes: Int) {
        sheet<View>(R.id.interval_tv).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Sets the hour and minute pickers directly, then confirms with the positive button.
        dialog.findViewById<NumberPicker>(R.id.np_datetime_hour)!!.value = hours
        dialog.findViewById<NumberPicker>(R.id.np_datetime_minute)!!.value = minutes
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** Taps send and returns config.json as the frame receives it, with the zip's entry names. */
    private fun MainActivity.send(frame: BluetoothDevice): Pair<Map<*, *>, Set<String>> {
        val received = AppRobot.receive(frame)
        sheet<View>(R.id.compress_ll).performClick()
        // Waits for the success toast, not just any toast, because an interval_range toast may
        // already be showing from the interval check.
        waitUntil { ShadowToast.getTextOfLatestToast() == getString(R.string.progress_success) }
        val entries = AppRobot.unzip(received.get())
        // Gson reads JSON numbers into a raw Map as doubles, which is why the expected values
        // below are 5400.0, 90.0 and so on.
        return Gson().fromJson(String(entries.getValue("config.json")), Map::class.java) to entries.keys
    }

    @Test
    fun sendUploadsTheChosenSettingsWithThePictures() {
        val frame = AppRobot.device("00:11:22:33:88:01", "EP-Settings")
        AppRobot.pair(frame)
        val main = AppRobot.startApp()
        main.openSettings(frame)

        main.rotate(R.string.rotate_right_90)
        // 1 h and 30 min is 1 × 3600 + 30 × 60 = 5400 seconds, the interval that config.json
        // carries.
        main.interval(1, 30)
        assertEquals("1 h, 30 min", main.sheet<TextView>(R.id.interval_tv).text)
        main.sheet<Switch>(R.id.sleepable).performClick()
        val (config, entries) = main.send(frame)

        assertEquals(setOf("a.png", "b.png", "config.json"), entries)
        // imageList names the pictures in pick order, and rotate_right_90 gives rotation 90.
        // sleepInterval carries the same 5400 as interval. autoSlide was never tapped, so it is
        // on, and test is false.
        assertEquals(
            mapOf("autoSlide" to true, "interval" to 5400.0, "rotation" to 90.0, "sleepInterval" to 5400.0,
                "sleepable" to true, "imageList" to listOf("a.png", "b.png"), "test" to false),
            config
        )
    }

    @Test
    fun settingsAreSavedPerFrameAndAnIntervalOutOfRangeIsFlagged() {
        val frame = AppRobot.device("00:11:22:33:88:02", "EP-Saved")
        val other = AppRobot.device("00:11:22:33:88:03", "EP-Other")
        AppRobot.pair(frame, other)
        val main = AppRobot.startApp()
        main.openSettings(frame)

        // Turning auto-slide off disables interval_tv and greys its tip to black_99.
        main.sheet<Switch>(R.id.autoslide).performClick()
        assertFalse(main.sheet<TextView>(R.id.interval_tv).isEnabled)
        assertEquals(main.getColor(R.color.black_99), main.sheet<TextView>(R.id.interval_tip_tv).currentTextColor)
        main.rotate(R.string.rotate_left_90)
        // 0 h and 5 min is flagged with an interval_range toast. Yet config.json still carries 5 ×
        // 60 = 300 seconds, and rotate_left_90 gives rotation 270.
        main.interval(0, 5)
        assertEquals(main.getString(R.string.interval_range), ShadowToast.getTextOfLatestToast())
        val (config, _) = main.send(frame)
        assertEquals(listOf(false, 300.0, 270.0, true), listOf(config["autoSlide"], config["interval"], config["rotation"], config["test"]))

        // After going back, openSettings reopens the detail screen, picks again and opens the
        // sheet; it must show the values saved for this frame.
        main.onBackPressed()
        main.openSettings(frame)
        assertFalse(main.sheet<Switch>(R.id.autoslide).isChecked)
        assertEquals("0 h, 5 min", main.sheet<TextView>(R.id.interval_tv).text)
        assertEquals(main.getString(R.string.rotate_left_90), main.sheet<TextView>(R.id.angle_tv).text)

        main.onBackPressed()
        idle()
        // compress_ll is gone from the window, so the sheet is closed before the other frame is
        // opened.
        assertNull(main.sheet<View?>(R.id.compress_ll))
        main.openSettings(other)
        // The other frame has its own settings: auto-slide on and rotate_no, none of the first
        // frame's changes.
        assertTrue(main.sheet<Switch>(R.id.autoslide).isChecked)
        assertEquals(main.getString(R.string.rotate_no), main.sheet<TextView>(R.id.angle_tv).text)
    }
}
