/*
 * Contract for an activity's typed binding, which can be read once setContentViewWithBindings has
 * built it.
 */
package com.bellatra.epd.common.ui.delegate

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding

interface ActivityBindings<VB : ViewBinding> {
    val binding: VB

    fun Activity.setContentViewWithBindings(): View
}
