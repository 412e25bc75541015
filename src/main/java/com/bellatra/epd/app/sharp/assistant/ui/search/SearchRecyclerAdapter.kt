/*
 * RecyclerView adapter over a mutable list of Bluetooth devices. Each row shows the device's MAC
 * address and either a user-set alias or the device name. Aliases are stored in Preferences keyed
 * by MAC: binding reads them, and the edit-name dialog writes them and then refreshes the row. Row
 * clicks are passed, with their position, to one optional listener.
 */
package com.bellatra.epd.app.sharp.assistant.ui.search

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bellatra.epd.app.sharp.assistant.R
import com.bellatra.epd.app.sharp.assistant.databinding.DialogEditorAliasBinding
import com.bellatra.epd.app.sharp.assistant.databinding.ItemPanelBinding
import com.bellatra.epd.app.sharp.assistant.util.Preferences

class SearchRecyclerAdapter(
    private val preferences: Preferences,
    val items: MutableList<BluetoothDevice> = mutableListOf()
) : RecyclerView.Adapter<SearchRecyclerAdapter.Holder>() {
    /**
     * Null until set; clicks made before then are ignored.
     */
    private var onItemClickListener: OnItemClickListener? = null
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
    class Holder(val binding: ItemPanelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val mac = items[position].address
        val syncData = preferences.readStringData(mac)
        // An empty stored alias falls back to the Bluetooth name, and a null name falls back to
        // "unknown".
        holder.binding.deviceTv.text = syncData.ifEmpty { items[position].name ?: "unknown" }
        holder.binding.tvMac.text = String.format("Mac: %s", mac)
        holder.binding.editNameIv.setOnClickListener {
            // Captures the position at bind time; items are only ever appended here, so the
            // position stays valid.
            showRenameTip(it.context, mac, position)
        }
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(it, position)
        }
    }

    private fun showRenameTip(context: Context, mac: String, position: Int) {
        val binding = DialogEditorAliasBinding.inflate(LayoutInflater.from(context))
        AlertDialog.Builder(context).apply {
            setView(binding.root)
            setNegativeButton(R.string.cancel, null)
            // The positive button gets a null listener here and its own listener after show(), so
            // tapping it with empty input leaves the dialog open instead of dismissing it.
            setPositiveButton(R.string.confirm, null)
        }.create().apply {
            show()
            // getButton only returns the button once the dialog is shown, which is why this comes
            // after show().
            getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val inputText = binding.input.text.toString().trim()
                // Input made only of spaces trims to empty and is rejected with a toast.
                if (inputText.isEmpty()) {
                    Toast.makeText(context, R.string.empty_rename, Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                dismiss()
                preferences.putSyncData(mac, inputText)
                // Rebinding the row makes onBindViewHolder read the new alias from preferences.
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun add(device: BluetoothDevice) {
        // contains relies on BluetoothDevice equality, which compares addresses, so the same
        // device found twice is added only once.
        if (items.contains(device).not()) {
            items.add(device)
            // The new device is appended last, so its index is size - 1; with three items already
            // listed, it is inserted at 3.
            notifyItemInserted(items.size - 1)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }
}
