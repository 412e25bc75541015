package com.bellatra.epd.app.sharp.assistant

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.bellatra.epd.app.sharp.assistant.io.RfcommSdk
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.zip.ZipInputStream
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/**
 * Drives the app as a user does: pairs stand-in frames in the Bluetooth shadows, starts the
 * launcher, grants what it asks for and follows it to the main activity.
 */
object AppRobot {
    val app get() = RuntimeEnvironment.getApplication()
    val adapter: BluetoothAdapter get() = BluetoothAdapter.getDefaultAdapter()

    fun device(address: String, name: String?): BluetoothDevice =
        adapter.getRemoteDevice(address).also { shadowOf(it).setName(name) }

    /**
     * setBondedDevices replaces the whole bonded set. A later call must list every device that
     * should stay paired, which is why tests pass earlier devices again.
     */
    fun pair(vararg devices: BluetoothDevice) {
        devices.forEach {
            shadowOf(it).setCreatedBond(true)
            shadowOf(it).setBondState(BluetoothDevice.BOND_BONDED)
        }
        shadowOf(adapter).setBondedDevices(devices.toSet())
    }

    /** The main activity that startApp reached, to recreate it. */
    lateinit var main: ActivityController<MainActivity>

    /**
     * Relies on the launcher having asked for permissions, which it does only from Android 12 on;
     * otherwise there is no request to answer.
     */
    fun startApp(grant: Boolean = true): MainActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val request = shadowOf(launcher).lastRequestedPermission
        // Granted before the result is delivered, so the screens' own permission checks already
        // see it.
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // No dialog appears under Robolectric, so the result goes straight to the launcher, which
        // then calls openMain.
        launcher.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result }
        )
        val intent = shadowOf(launcher).nextStartedActivity
        check(launcher.isFinishing) { "the launcher stays open" }
        // Built from the launcher's intent so anything it carried reaches the main activity. The
        // controller is kept for recreate().
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return main.get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The nav host marks its current destination as the primary navigation fragment. The !! throws
     * if navigation has not settled.
     */
    fun MainActivity.currentFragment(): Fragment {
        idle()
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Lays the list out and returns each row's texts. */
    fun RecyclerView.rows(): List<List<String>> {
        idle()
        // Unmeasured views are 0×0 here, and a RecyclerView lays out no rows at that size;
        // 1080×1920 is used then. Only rows that fit are laid out and returned.
        val w = width.takeIf { it > 0 } ?: 1080
        val h = height.takeIf { it > 0 } ?: 1920
        measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        layout(left, top, left + w, top + h)
        return (0 until childCount).map { texts(getChildAt(it)) }
    }

    /**
     * Depth-first, so a row's texts come in layout order; EditTexts and buttons count as
     * TextViews.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the row of the device list that shows this address, which opens its detail screen. */
    fun MainActivity.openDetail(device: BluetoothDevice) {
        idle()
        val list = findViewById<RecyclerView>(R.id.device_recycler_view)
        // The row has to be laid out by rows() to be found.
        val row = list.rows().indexOfFirst { it.contains("Mac: ${device.address}") }
        list.getChildAt(row).performClick()
        idle()
    }

    /** The clock of the last pick: the picker ignores a call within 600 ms of the last one. */
    private var lastPick = 0L

    /** Taps upload_image_tv and answers the album picker that it opens with these pictures. */
    fun MainActivity.pick(vararg pictures: File) {
        val now = SystemClock.elapsedRealtime()
        // Each pick lands at least 1000 ms after the previous one. With the clock at 5000 and
        // lastPick 0, lastPick becomes 6000 and the clock advances 1000 ms.
        lastPick = maxOf(now, lastPick) + 1000
        ShadowSystemClock.advanceBy(Duration.ofMillis(lastPick - now))
        findViewById<View>(R.id.upload_image_tv).performClick()
        val started = shadowOf(this).nextStartedActivityForResult
        // The upload tap must open the picker for a result, or this check fails.
        check(started.intent.component!!.className == PictureSelectorSupporterActivity::class.java.name)
        val medias = pictures.map {
            LocalMedia().apply { path = it.path; realPath = it.path; fileName = it.name; mimeType = "image/png" }
        }
        // Delivered as the picker's own result would be, through the activity's result path.
        shadowOf(this).receiveResult(
            started.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("extra_result_media", ArrayList(medias))
        )
        idle()
    }

    /**
     * Bytes depend on both index and size, so pictures of different sizes differ. For size 10 they
     * run 10, 17, 24.
     */
    fun picture(name: String, size: Int): File =
        File(app.cacheDir, name).apply { writeBytes(ByteArray(size) { (it * 7 + size).toByte() }) }

    /** Reads, as the frame, a 4-byte big-endian length and then that many bytes. */
    fun receive(device: BluetoothDevice): CompletableFuture<ByteArray> {
        // Call before the app writes; the future blocks reading until data arrives.
        val sink = shadowOf(device.createRfcommSocketToServiceRecord(RfcommSdk.SPP_UUID)).outputStreamSink
        return CompletableFuture.supplyAsync {
            // readInt takes the 4-byte big-endian length, matching RfcommSdk.write(Int): 00 00 13
            // 88 reads as 5000.
            DataInputStream(sink).run { ByteArray(readInt()).also { readFully(it) } }
        }
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    fun waitUntil(condition: () -> Boolean) {
        // Gives up after 20 s. Idling runs the callbacks posted to the main looper, and the sleep
        // gives background threads time.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
        idle()
    }

    /**
     * The sequence ends when nextEntry returns null. readBytes reads only the current entry, and a
     * duplicate name keeps the last entry.
     */
    fun unzip(bytes: ByteArray): Map<String, ByteArray> = ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
        generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes() }
    }
}
