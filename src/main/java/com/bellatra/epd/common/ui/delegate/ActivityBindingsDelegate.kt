/*
 * Holds one activity's binding: setContentViewWithBindings gets it from ViewBindingUtil with the
 * activity's layoutInflater, makes its root the content view and returns that root.
 */
package com.bellatra.epd.common.ui.delegate

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bellatra.epd.common.ui.ViewBindingUtil

class ActivityBindingsDelegate<VB : ViewBinding> : ActivityBindings<VB> {
    /**
     * Reading binding before setContentViewWithBindings throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: VB
    override val binding: VB get() = _binding

    override fun Activity.setContentViewWithBindings(): View {
        _binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(_binding.root)
        return _binding.root
    }
}
