/*
 * Exercises the device search screen, reached through the main menu's more action, against
 * Robolectric's Bluetooth shadows. found() feeds in discovery results as ACTION_FOUND broadcasts
 * and then idles, and rows() reads each row's texts back from the RecyclerView. The tests cover
 * pairing a found frame and returning to the main list, the thirty-second discovery limit, which
 * found devices are listed, and the rename dialog's empty-name check.
 */
package com.bellatra.epd.app.sharp.assistant.ui.search

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bellatra.epd.app.sharp.assistant.AppRobot
import com.bellatra.epd.app.sharp.assistant.AppRobot.currentFragment
import com.bellatra.epd.app.sharp.assistant.AppRobot.idle
import com.bellatra.epd.app.sharp.assistant.AppRobot.rows
import com.bellatra.epd.app.sharp.assistant.MainActivity
import com.bellatra.epd.app.sharp.assistant.R
import com.bellatra.epd.app.sharp.assistant.ui.main.MainFragment
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openSearch(): MainActivity {
        val main = AppRobot.startApp()
        shadowOf(main).clickMenuItem(R.id.action_more)
        assertTrue(main.currentFragment() is SearchFragment)
        return main
    }

    private fun MainActivity.found(device: BluetoothDevice) {
        sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        idle()
    }

    private val MainActivity.list get() = findViewById<RecyclerView>(R.id.device_lv)

    @Test
    fun findsAFrameAndPairsIt() {
        val main = openSearch()
        assertTrue(AppRobot.adapter.isDiscovering)
        val frame = AppRobot.device("00:11:22:33:55:01", "EP-Found")
        // Lets the pairing started by the row tap succeed, which the bond-state check below relies
        // on.
        shadowOf(frame).setCreatedBond(true)

        main.found(frame)
        assertEquals(listOf(listOf("EP-Found", "Mac: 00:11:22:33:55:01")), main.list.rows())
        // Tapping a row stops discovery and starts pairing; both are asserted next.
        main.list.getChildAt(0).performClick()
        assertFalse(AppRobot.adapter.isDiscovering)
        assertEquals(BluetoothDevice.BOND_BONDED, frame.bondState)

        // The shadow adapter must report the frame as bonded before the bond-change broadcast,
        // after which the app is back on MainFragment with the frame in its list.
        shadowOf(AppRobot.adapter).setBondedDevices(setOf(frame))
        main.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, frame))
        assertTrue(main.currentFragment() is MainFragment)
        assertEquals(listOf(listOf("EP-Found", "Mac: 00:11:22:33:55:01")),
            main.findViewById<RecyclerView>(R.id.device_recycler_view).rows())
    }

    @Test
    fun discoveryStopsAfterThirtySeconds() {
        val main = openSearch()
        // After 29 seconds discovery still runs; one more second reaches the 30-second limit and
        // stops it, while the search screen stays shown.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS)
        assertTrue(AppRobot.adapter.isDiscovering)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(AppRobot.adapter.isDiscovering)
        assertTrue(main.currentFragment() is SearchFragment)
    }

    @Test
    fun listsEachUnbondedEpFrameOnce() {
        val bonded = AppRobot.device("00:11:22:33:55:11", "EP-Bonded")
        AppRobot.pair(bonded)
        val main = openSearch()
        val frame = AppRobot.device("00:11:22:33:55:12", "EP-New")

        // Of these five broadcasts only EP-New is listed: a non-EP name, a null name and the
        // already bonded EP-Bonded are dropped. The second EP-New broadcast, a new device object
        // for the same address from getRemoteDevice, adds no duplicate row.
        main.found(AppRobot.device("00:11:22:33:55:13", "Headphones"))
        main.found(AppRobot.device("00:11:22:33:55:14", null))
        main.found(bonded)
        main.found(frame)
        main.found(AppRobot.adapter.getRemoteDevice(frame.address))

        assertEquals(listOf(listOf("EP-New", "Mac: 00:11:22:33:55:12")), main.list.rows())
    }

    @Test
    fun renameRefusesAnEmptyNameAndShowsTheStoredOne() {
        val main = openSearch()
        main.found(AppRobot.device("00:11:22:33:55:21", "EP-Rename"))
        main.list.rows()
        main.list.getChildAt(0).findViewById<View>(R.id.edit_name_iv).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val input = dialog.findViewById<EditText>(R.id.input)!!

        // Confirming with an empty input shows the empty_rename toast and leaves the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(main.getString(R.string.empty_rename), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        input.setText("Bedroom")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertFalse(dialog.isShowing)
        // The stored name replaces the row's first text, which was "EP-Rename".
        assertEquals("Bedroom", main.list.rows()[0][0])
    }
}
