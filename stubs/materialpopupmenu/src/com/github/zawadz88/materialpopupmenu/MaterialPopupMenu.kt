// Stand-in for the material popup menu library, which no registry serves: the members that
// MainFragment calls, shown through the platform's PopupMenu with each item's icon.
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.os.Build
import android.view.Menu
import android.view.View
import android.widget.PopupMenu

fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu =
    MaterialPopupMenuBuilder().apply(init).build()

class MaterialPopupMenuBuilder {
    var dropdownGravity: Int = 0
    private val sections = mutableListOf<SectionHolder>()

    fun section(init: SectionHolder.() -> Unit) {
        sections.add(SectionHolder().apply(init))
    }

    fun build() = MaterialPopupMenu(dropdownGravity, sections.map { it.items })

    class SectionHolder {
        internal val items = mutableListOf<ItemHolder>()

        fun item(init: ItemHolder.() -> Unit) {
            items.add(ItemHolder().apply(init))
        }
    }

    class ItemHolder {
        var labelRes: Int = 0
        var icon: Int = 0
        var callback: () -> Unit = {}
    }
}

class MaterialPopupMenu(
    private val dropdownGravity: Int,
    private val sections: List<List<MaterialPopupMenuBuilder.ItemHolder>>
) {
    /**
     * Shows the sections as groups in order; tapping an item runs its callback.
     */
    fun show(context: Context, anchor: View) {
        val popup = PopupMenu(context, anchor, dropdownGravity)
        sections.flatMapIndexed { group, items -> items.map { group to it } }
            .forEachIndexed { id, (group, item) ->
                popup.menu.add(group, id, Menu.NONE, item.labelRes).setIcon(item.icon)
                    .setOnMenuItemClickListener { item.callback(); true }
            }
        // Below Android Q this stub shows no icons, unlike the library, which draws its own rows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popup.setForceShowIcon(true)
        }
        popup.show()
    }
}
