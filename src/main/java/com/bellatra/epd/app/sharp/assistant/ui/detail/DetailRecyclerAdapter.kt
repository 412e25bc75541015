/*
 * Shows LocalMedia items in a RecyclerView, one ItemPictureBinding row per item with its file name
 * as the only bound text. The adapter edits the list it was given and never copies it, and add
 * swaps in the whole contents at once.
 */
package com.bellatra.epd.app.sharp.assistant.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.bellatra.epd.app.sharp.assistant.databinding.ItemPictureBinding

class DetailRecyclerAdapter(val items: MutableList<LocalMedia> = ArrayList()) :
    RecyclerView.Adapter<DetailRecyclerAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemPictureBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = items[position]
        holder.binding.pictureUrlTv.text = data.fileName
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class Holder(val binding: ItemPictureBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces rather than appends: earlier items are cleared first, so passing an empty list
     * empties the adapter, and notifyDataSetChanged redraws every row.
     */
    fun add(medias: List<LocalMedia>) {
        items.clear()
        items.addAll(medias)
        notifyDataSetChanged()
    }
}
