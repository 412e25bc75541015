/*
 * Contract for a fragment's typed binding; setContentViewWithBindings is an extension on Fragment,
 * so the implementation gets the fragment as its receiver.
 */
package com.bellatra.epd.common.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

interface FragmentBinding<VB : ViewBinding> {
    val binding: VB

    fun Fragment.setContentViewWithBindings(inflater: LayoutInflater, container: ViewGroup?): View
}
