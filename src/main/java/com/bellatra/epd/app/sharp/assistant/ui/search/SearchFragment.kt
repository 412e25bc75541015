/*
 * Scans for nearby Bluetooth devices and lists those whose name starts with "EP-" and that are not
 * yet bonded, so the user can bond with one. When the view is created, it sets up the list and
 * swipe-to-refresh, registers a receiver on the host activity for device-found and bond-state
 * broadcasts, and starts a 30-second discovery run inside a coroutine job. Devices the receiver
 * finds go into SearchRecyclerAdapter. Tapping a device either starts bonding or, if it is not in
 * the BOND_NONE state, leaves the screen; a later bonded broadcast also pops back.
 */
package com.bellatra.epd.app.sharp.assistant.ui.search

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellatra.epd.app.sharp.assistant.databinding.FragmentSearchBinding
import com.bellatra.epd.app.sharp.assistant.util.Preferences
import com.bellatra.epd.common.ui.BaseFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchFragment : BaseFragment<FragmentSearchBinding>(), SearchRecyclerAdapter.OnItemClickListener {
    private val btAdapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * Lazy because requireContext() only works once the fragment is attached; the same instance is
     * passed to the adapter for alias lookups.
     */
    private val preferences by lazy { Preferences(requireContext()) }
    private val recyclerAdapter by lazy { SearchRecyclerAdapter(preferences) }
    /**
     * Holds the running scan coroutine, so a refresh can cancel the previous 30-second timer
     * before it starts a new one.
     */
    private var discoveryJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupWithLayoutView()
        setupIntentReceiver()
        startDiscovery()
    }

    private fun setupWithLayoutView() {
        binding.swipeRefresh.setOnRefreshListener {
            startDiscovery()
        }
        binding.deviceLv.run {
            layoutManager = LinearLayoutManager(this@SearchFragment.context)
            recyclerAdapter.setOnItemClickListener(this@SearchFragment)
            adapter = recyclerAdapter
        }
    }

    private fun startDiscovery() {
        // Without this cancel, an earlier run's delay could end and stop a scan that a refresh had
        // just restarted.
        discoveryJob?.cancel()
        discoveryJob = lifecycleScope.launch {
            // A scan already in progress is stopped first, so the new run restarts discovery
            // instead of overlapping it.
            cancelDiscovery()
            binding.swipeRefresh.isRefreshing = true
            btAdapter.startDiscovery()
            // The job runs in lifecycleScope, so if the fragment is destroyed first the delay is
            // cancelled and the lines after it never run; onDestroy covers that case by calling
            // cancelDiscovery itself.
            delay(TimeUnit.SECONDS.toMillis(30))
            binding.swipeRefresh.isRefreshing = false
            cancelDiscovery()
        }
    }

    private fun cancelDiscovery() {
        // Every path that stops scanning also hides the refresh spinner.
        binding.swipeRefresh.isRefreshing = false
        if (btAdapter.isDiscovering) {
            btAdapter.cancelDiscovery()
        }
    }

    private fun lacksScanPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            TODO("VERSION.SDK_INT < S")
        }
        return ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.BLUETOOTH_SCAN
        ) != PackageManager.PERMISSION_GRANTED
    }

    private fun setupIntentReceiver() {
        //注册BroadcastReceiver
        val intentFilter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        }
        // The receiver is registered on the activity, and onDestroy unregisters it on the same
        // activity.
        activity?.registerReceiver(receiver, intentFilter)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Actions other than these two fall through with no effect.
            when (intent.action) {
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    Log.d("1111", "ACTION_BOND_STATE_CHANGED， " + device?.bondState)
                    // Any device that reaches the bonded state closes the screen, including a bond
                    // started from onItemClick.
                    if (device?.bondState == BluetoothDevice.BOND_BONDED) {
                        onBackPressed()
                    }
                }
                BluetoothDevice.ACTION_FOUND -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    val name = device?.name

                    if (device != null) {
                        // Devices with no name, or a name not starting with "EP-", are ignored:
                        // "EP-1234" is kept, while "Phone" or a null name is dropped.
                        if (name.isNullOrEmpty() || name.startsWith("EP-").not()) {
                            return
                        }

                        // Already bonded devices are skipped, so the list only offers devices that
                        // still need pairing.
                        val alreadyBonded = btAdapter.bondedDevices.contains(device)
                        Log.d("1111", "ACTION_BOND_STATE_CHANGED， $name，$alreadyBonded")

                        if (alreadyBonded) {
                            return
                        }
                        // The adapter ignores a device already in its list, so repeated found
                        // broadcasts for one device add only one row.
                        recyclerAdapter.add(device)
                    }
                }

            }
        }
    }

    /**
     * Stops discovery and removes the receiver that setupIntentReceiver registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelDiscovery()
        activity?.unregisterReceiver(receiver)
    }

    override fun onItemClick(view: View, position: Int) {
        // Discovery is stopped before bonding or leaving the screen.
        cancelDiscovery()
        val device = recyclerAdapter.items[position]
        Log.d("1111", "onItemClick， $device")
        // A device in BOND_NONE starts bonding and the screen stays open until the bond-state
        // broadcast reports bonded; a device that is bonding or already bonded pops back at once.
        if (device.bondState == BluetoothDevice.BOND_NONE) {
            device.createBond()
        } else {
            onBackPressed()
        }
    }

    private fun onBackPressed() {
        findNavController().popBackStack()
    }
}
