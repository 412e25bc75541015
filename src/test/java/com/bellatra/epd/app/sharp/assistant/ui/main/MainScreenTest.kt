/*
 * Tests the main screen's device list through the Bluetooth shadows. It checks which bonded
 * devices are listed and under what name, what a refused permission and a disabled adapter leave,
 * and the row popup's rename and remove-pairing items. Aliases are written and read through
 * Preferences under the device's MAC address, which is where the screen looks for them.
 */
package com.bellatra.epd.app.sharp.assistant.ui.main

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bellatra.epd.app.sharp.assistant.AppRobot
import com.bellatra.epd.app.sharp.assistant.AppRobot.currentFragment
import com.bellatra.epd.app.sharp.assistant.AppRobot.idle
import com.bellatra.epd.app.sharp.assistant.AppRobot.rows
import com.bellatra.epd.app.sharp.assistant.MainActivity
import com.bellatra.epd.app.sharp.assistant.R
import com.bellatra.epd.app.sharp.assistant.util.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private val MainActivity.list get() = findViewById<RecyclerView>(R.id.device_recycler_view)
    private val MainActivity.emptyText get() = findViewById<TextView>(R.id.tv_add_device)

    @Test
    fun switchesBluetoothOnAndListsOnlyEpFramesWithTheirAliasOrName() {
        val phone = AppRobot.device("00:11:22:33:44:10", "Phone")
        AppRobot.pair(phone)
        // The adapter starts disabled; with permission granted, the screen turns it on, as the
        // next check shows.
        shadowOf(AppRobot.adapter).setEnabled(false)
        val main = AppRobot.startApp()
        assertTrue(AppRobot.adapter.isEnabled)
        // The phone is bonded but not listed, so the list is empty and the empty text shows
        // empty_device.
        assertEquals(View.VISIBLE, main.emptyText.visibility)
        assertEquals(main.getString(R.string.empty_device), main.emptyText.text)

        // An alias is stored under EP-One's MAC before that device is bonded; its row then shows
        // the alias instead of the name.
        Preferences(main).putSyncData("00:11:22:33:44:11", "Hall")
        val unnamed = AppRobot.device("00:11:22:33:44:13", null)
        // Of the four bonded devices, the phone and the unnamed one are left out.
        AppRobot.pair(phone, unnamed, AppRobot.device("00:11:22:33:44:11", "EP-One"), AppRobot.device("00:11:22:33:44:12", "EP-Two"))
        // The bond-state broadcast makes the screen read the bonded devices again.
        main.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED))

        assertEquals(
            setOf(listOf("Hall", "Mac: 00:11:22:33:44:11"), listOf("EP-Two", "Mac: 00:11:22:33:44:12")),
            main.list.rows().toSet()
        )
        assertEquals(View.GONE, main.emptyText.visibility)
    }

    @Test
    fun withoutBluetoothPermissionNothingIsListedAndSearchIsRefused() {
        AppRobot.pair(AppRobot.device("00:11:22:33:44:20", "EP-Frame"))
        shadowOf(AppRobot.adapter).setEnabled(false)
        // With permissions refused, the adapter stays off, nothing is listed and the empty text
        // shows permission_denied.
        val main = AppRobot.startApp(grant = false)
        assertFalse(AppRobot.adapter.isEnabled)

        assertEquals(main.getString(R.string.permission_denied), main.emptyText.text)
        assertEquals(0, main.list.rows().size)
        // action_more is refused with a permission_denied toast, and the screen stays on
        // MainFragment.
        main.currentFragment().onOptionsItemSelected(RoboMenuItem(R.id.action_more))
        assertEquals(main.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast())
        assertTrue(main.currentFragment() is MainFragment)
    }

    @Test
    fun renameRefusesAnEmptyNameAndStoresOneUnderTheMac() {
        AppRobot.pair(AppRobot.device("00:11:22:33:44:30", "EP-Frame"))
        var main = AppRobot.startApp()
        popupItem(main, R.string.menu_blue_rename)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val input = dialog.findViewById<EditText>(R.id.input)!!

        // A name of only spaces is refused with empty_rename, and the dialog stays open for
        // another try.
        input.setText("   ")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(main.getString(R.string.empty_rename), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        input.setText("Living room")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(!dialog.isShowing)
        // The new name shows in the first row at once.
        assertEquals("Living room", main.list.rows()[0][0])

        // The name survives recreation because it is stored under the MAC.
        main = AppRobot.main.recreate().get()
        assertEquals("Living room", main.list.rows()[0][0])
    }

    @Test
    fun removePairingRemovesTheBondAndClearsTheAlias() {
        val frame = AppRobot.device("00:11:22:33:44:40", "EP-Frame")
        AppRobot.pair(frame)
        val main = AppRobot.startApp()
        Preferences(main).putSyncData(frame.address, "Hall")

        popupItem(main, R.string.menu_remove_pair)

        // Removing the pairing takes the bond to BOND_NONE, and the alias stored under the MAC
        // reads back empty.
        assertEquals(BluetoothDevice.BOND_NONE, frame.bondState)
        assertEquals("", Preferences(main).readStringData(frame.address))
    }

    /** Taps the first row's "more" icon, then the popup item with that label. */
    private fun popupItem(main: MainActivity, label: Int) {
        // rows() lays the list out first, so the first row exists before its more_iv is tapped.
        main.list.rows()
        main.list.getChildAt(0).findViewById<View>(R.id.more_iv).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == main.getString(label) }
        // performIdentifierAction runs the item's action the way a tap on it would.
        menu.performIdentifierAction(item.itemId, 0)
        idle()
    }
}
