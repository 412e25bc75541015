package com.bellatra.epd.app.sharp.assistant

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.bellatra.epd.app.sharp.assistant.databinding.ActivityLauncherBinding
import com.bellatra.epd.common.ui.BaseActivity

/**
 * Asks for the Bluetooth permissions that the screens check (from Android 12 on), then opens the
 * main activity whatever the answer: the screens show what a refusal leaves them.
 */
class LauncherActivity : BaseActivity<ActivityLauncherBinding>() {
    /**
     * Registered as a field so it exists before the activity starts, as the result API requires.
     * The grant result is ignored: every answer opens the main activity.
     */
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { openMain() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions only from Android 12 (API
        // 31); earlier versions have nothing to ask for here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionRequest.launch(
                arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
            )
        } else {
            openMain()
        }
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing takes the launcher off the back stack, so Back from the main activity leaves
        // the app.
        finish()
    }
}
