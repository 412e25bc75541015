/*
 * Gives activities a typed binding: onCreate runs the parent setup first, then has the delegate
 * build the binding and set its root as the content view.
 */
package com.bellatra.epd.common.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.bellatra.epd.common.ui.delegate.ActivityBindings
import com.bellatra.epd.common.ui.delegate.ActivityBindingsDelegate

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(),
    ActivityBindings<VB> by ActivityBindingsDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come after super.onCreate; binding cannot be read before this call.
        setContentViewWithBindings()
    }
}
