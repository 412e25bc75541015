/*
 * Lists the paired Bluetooth devices whose names start with "EP-", opens a device's detail screen,
 * and lets the user rename a device's alias or unpair it from a popup menu. onRefresh is the
 * single path that reloads the list. It runs on resume, on swipe, and whenever the receiver
 * reports a bond or adapter state change, and getBondDevices sets the empty-state text along the
 * way. On Android 12 and later, a missing BLUETOOTH_CONNECT permission blocks enabling the
 * adapter, listing devices and opening the search screen. Aliases are stored in Preferences keyed
 * by MAC address, and that Preferences instance is shared with the list adapter.
 */
package com.bellatra.epd.app.sharp.assistant.ui.main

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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.bellatra.epd.app.sharp.assistant.R
import com.bellatra.epd.app.sharp.assistant.databinding.DialogEditorAliasBinding
import com.bellatra.epd.app.sharp.assistant.util.Invoker
import com.bellatra.epd.app.sharp.assistant.util.Preferences
import com.bellatra.epd.common.ui.BaseFragment
import kotlinx.coroutines.launch
import com.bellatra.epd.app.sharp.assistant.databinding.FragmentMainBinding

class MainFragment : BaseFragment<FragmentMainBinding>() {

    /**
     * These getters read binding on every access, so they are only usable between view creation
     * and onDestroyView.
     */
    private val recyclerView: RecyclerView get() = binding.deviceRecyclerView
    private val swipeRefresh: SwipeRefreshLayout get() = binding.swipeRefresh
    private val preferences: Preferences by lazy { Preferences(requireContext()) }
    private val recyclerAdapter: MainRecyclerAdapter by lazy { MainRecyclerAdapter(preferences) }
    private val bluetoothAdapter: BluetoothAdapter by lazy { BluetoothAdapter.getDefaultAdapter() }

    /**
     * Pairing or unpairing (including from the popup menu) and the adapter turning on or off all
     * trigger a reload. Any other action is only logged.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d(TAG, intent?.action.toString())
            when(intent?.action) {
                BluetoothDevice.ACTION_BOND_STATE_CHANGED,
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    onRefresh()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // enable() returns before the adapter is on, so this first refresh may see the adapter
        // still off. The later ACTION_STATE_CHANGED broadcast triggers another refresh.
        enableBluetooth()
        onRefresh()
    }

    private fun enableBluetooth() {
        // Below Android 12 lacksConnectPermission is always false, so there only the enabled state
        // decides.
        if (!bluetoothAdapter.isEnabled && !lacksConnectPermission()) {
            bluetoothAdapter.enable()
        }
    }

    private fun onRefresh() {
        // lifecycleScope runs on the main dispatcher, so binding and views are touched from the UI
        // thread. getBondDevices does not suspend, so the list is computed between the two
        // isRefreshing writes.
        lifecycleScope.launch {
            binding.swipeRefresh.isRefreshing = true
            val bondedDevices = getBondDevices()
            binding.swipeRefresh.isRefreshing = false
            // The message shown here was already set by getBondDevices: the permission text when
            // access is denied, otherwise the empty-device text.
            binding.tvAddDevice.visibility = if (bondedDevices.isEmpty()) View.VISIBLE else View.GONE
            recyclerAdapter.addItems(bondedDevices)
        }
    }

    private fun getBondDevices(): List<BluetoothDevice> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 on, reading bonded devices needs BLUETOOTH_CONNECT, so without it the
            // empty message is swapped for the permission text and no list is built.
            if (lacksConnectPermission()) {
                binding.tvAddDevice.setText(R.string.permission_denied)
                return emptyList()
            }
        }
        binding.tvAddDevice.setText(R.string.empty_device)
        // Only devices whose name starts with "EP-" are listed. The name can be null when it is
        // unavailable, and such a device is skipped.
        return bluetoothAdapter.bondedDevices.filter {
            it.name?.startsWith("EP-") == true
        }
    }

    /**
     * Returns false below Android 12, where BLUETOOTH_CONNECT is not a runtime permission.
     */
    private fun lacksConnectPermission():Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Registered once per view and paired with the unregister in onDestroyView, so broadcasts
        // only reach the fragment while its view exists.
        registerReceiver()
        setupView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item leads to the search screen. Without the permission a toast is shown and
        // false is returned without navigating.
        if (lacksConnectPermission()) {
            Toast.makeText(requireContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show()
            return false
        }
        findNavController().navigate(R.id.search)
        return true
    }

    private fun setupView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = recyclerAdapter
        recyclerAdapter.setOnItemClickListener(object : MainRecyclerAdapter.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                when(view.id) {
                    R.id.device_ll -> {
                        // position indexes the adapter's current items, and the BluetoothDevice is
                        // passed as a Parcelable under the "device" key.
                        val device = recyclerAdapter.items[position]
                        val bundle = bundleOf("device" to device)
                        findNavController().navigate(R.id.detail, bundle)
                    }
                    R.id.more_iv -> {
                        showAsLocation(view, position)
                    }
                }
            }
        })
        swipeRefresh.setOnRefreshListener {
            onRefresh()
        }
        binding.naviProfileTv.setOnClickListener {
            findNavController().navigate(R.id.profile)
        }
    }

    /**
     * Both menu callbacks capture the device and position at the moment the menu is opened.
     */
    private fun showAsLocation(view: View, position: Int) {
        val device = recyclerAdapter.items[position]
        val popupMenu = popupMenu {
            dropdownGravity = Gravity.BOTTOM
            section {
                item {
                    labelRes = R.string.menu_blue_rename
                    icon = R.mipmap.ic_editor
                    callback = {
                        showRenameTip(requireContext(), device.address, position)
                    }
                }
            }
            section {
                item {
                    labelRes = R.string.menu_remove_pair
                    icon = R.mipmap.ic_delete
                    // Unpairs the device and clears its stored alias by writing an empty string.
                    // The list itself is refreshed by the resulting bond-state broadcast.
                    callback = {
                        Invoker.unpair(device)
                        preferences.putSyncData(device.address, "")
                    }
                }
            }
        }
        popupMenu.show(view.context, view)
    }

    private fun showRenameTip(context: Context, mac: String, position: Int) {
        val dialogBinding =  DialogEditorAliasBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).apply {
            setView(dialogBinding.root)
            setNegativeButton(R.string.cancel, null)
            // A null listener here is replaced after show(), because a listener attached through
            // the builder would dismiss the dialog even on empty input.
            setPositiveButton(R.string.confirm, null)
        }.create().apply {
            this.show()
        }
        // getButton only returns the button once the dialog has been shown, so this must follow
        // show(). Blank or whitespace-only input keeps the dialog open with a toast.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val inputText = dialogBinding.input.text.toString().trim()
            if (inputText.isEmpty()) {
                Toast.makeText(context, R.string.empty_rename, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            dialog.dismiss()
            // The trimmed alias is stored under the MAC address, and only the row at position is
            // rebound to display it.
            preferences.putSyncData(mac, inputText)
            recyclerAdapter.notifyItemChanged(position)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_lookup, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterReceiver()
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        activity?.registerReceiver(receiver, intentFilter)
    }

    private fun unregisterReceiver() {
        // Must run once for each registerReceiver call. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        activity?.unregisterReceiver(receiver)
    }

    companion object {
        private const val TAG = "MainFragment"
    }
}
