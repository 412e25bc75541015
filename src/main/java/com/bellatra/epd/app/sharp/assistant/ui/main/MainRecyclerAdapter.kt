/*
 * Lists Bluetooth devices in a RecyclerView, labelling each row with a name read from Preferences
 * under the device's MAC address, or the device's own name when that stored value is empty. Clicks
 * on a row and on its more icon both go to one optional listener along with the row position.
 * addItems replaces the whole list.
 */
package com.bellatra.epd.app.sharp.assistant.ui.main

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellatra.epd.app.sharp.assistant.databinding.ItemDeviceBinding
import com.bellatra.epd.app.sharp.assistant.util.Preferences

class MainRecyclerAdapter(
    private val preferences: Preferences,
    val items: MutableList<BluetoothDevice> = ArrayList()
) :
    RecyclerView.Adapter<MainRecyclerAdapter.Holder>() {

    /**
     * Stays null until setOnItemClickListener is called, and clicks made before then are dropped
     * by the safe call.
     */
    private var listener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemDeviceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val macAddress = items[position].address
        // A name saved for this address takes precedence over the device's own name
        val deviceName = preferences.readStringData(macAddress)
        holder.binding.deviceTv.text = if (deviceName.isEmpty()) items[position].name else deviceName
        holder.binding.tvMac.text = String.format("Mac: %s", macAddress)
        // The position is captured at bind time. Row and icon clicks reach the same callback and
        // differ only in the view passed.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(it, position)
        }
        holder.binding.moreIv.setOnClickListener {
            listener?.onItemClick(it, position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class Holder(val binding: ItemDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Clears before adding, so the adapter shows exactly the given devices; the list passed to the
     * constructor is changed in place.
     */
    fun addItems(devices: List<BluetoothDevice>) {
        items.clear()
        items.addAll(devices)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
