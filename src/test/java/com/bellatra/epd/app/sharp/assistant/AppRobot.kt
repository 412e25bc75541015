package com.bellatra.epd.app.sharp.assistant

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app as a user does: pairs stand-in frames in the Bluetooth shadows, starts the
 * launcher, grants what it asks for and follows it to the main activity.
 */
object AppRobot {
    val app get() = RuntimeEnvironment.getApplication()
    val adapter: BluetoothAdapter get() = BluetoothAdapter.getDefaultAdapter()

    fun device(address: String, name: String?): BluetoothDevice =
        adapter.getRemoteDevice(address).also { shadowOf(it).setName(name) }

    fun pair(vararg devices: BluetoothDevice) {
        devices.forEach {
            shadowOf(it).setCreatedBond(true)
            shadowOf(it).setBondState(BluetoothDevice.BOND_BONDED)
        }
        shadowOf(adapter).setBondedDevices(devices.toSet())
    }

    /** The main activity that startApp reached, to recreate it. */
    lateinit var main: ActivityController<MainActivity>

    fun startApp(grant: Boolean = true): MainActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val request = shadowOf(launcher).lastRequestedPermission
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        launcher.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result }
        )
        val intent = shadowOf(launcher).nextStartedActivity
        check(launcher.isFinishing) { "the launcher stays open" }
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return main.get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun MainActivity.currentFragment(): Fragment {
        idle()
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    fun MainActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** Lays the list out and returns each row's texts. */
    fun RecyclerView.rows(): List<List<String>> {
        idle()
        val w = width.takeIf { it > 0 } ?: 1080
        val h = height.takeIf { it > 0 } ?: 1920
        measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        layout(left, top, left + w, top + h)
        return (0 until childCount).map { texts(getChildAt(it)) }
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    const val BLUETOOTH = Manifest.permission.BLUETOOTH_CONNECT
}
