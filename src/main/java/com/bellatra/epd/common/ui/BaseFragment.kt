/*
 * Gives fragments a typed binding: onCreateView passes its inflater and container to the delegate,
 * which builds the binding, and returns the binding's root as the fragment's view.
 */
package com.bellatra.epd.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.bellatra.epd.common.ui.delegate.FragmentBinding
import com.bellatra.epd.common.ui.delegate.FragmentBindingDelegate

abstract class BaseFragment<VB : ViewBinding> : Fragment(),
    FragmentBinding<VB> by FragmentBindingDelegate() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding can be read only after this call has returned.
        return setContentViewWithBindings(inflater, container)
    }
}
