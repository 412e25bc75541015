/*
 * Holds one fragment's binding, built from the inflater and container that onCreateView receives,
 * and hands back the binding's root for the fragment to use as its view.
 */
package com.bellatra.epd.common.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.bellatra.epd.common.ui.ViewBindingUtil

class FragmentBindingDelegate<VB : ViewBinding> : FragmentBinding<VB> {
    /**
     * Unset until setContentViewWithBindings runs; reading binding before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: VB
    override val binding: VB get() = _binding

    override fun Fragment.setContentViewWithBindings(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        _binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false)
        return _binding.root
    }
}
