/*
 * Shows and hides one app-wide loading dialog held in loadingDialog. Showing a new dialog
 * dismisses any visible one, and each dialog is tied to its owner's lifecycle so it is dismissed
 * on ON_DESTROY. However a dialog is dismissed, that clears the shared reference and unregisters
 * the observer.
 */
package com.bellatra.epd.app.sharp.assistant.util

import android.app.Dialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder

var loadingDialog: Dialog? = null

fun Fragment.showLoading(cancelable: Boolean = true, canceledOnTouchOutside: Boolean = false, message: String = ""): ProgressDialog? {
    // Returns null without showing anything when the fragment has no context, for example when it
    // is not attached.
    val context = this.context ?: return null
    val dialog = ProgressDialog(context).apply {
        setCancelable(cancelable)
        setMessage(message)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }
    if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
    val observer = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                dialog.dismiss()
                // The equality check keeps a dismissed older dialog from clearing the reference to
                // a newer dialog that replaced it.
                if (loadingDialog == dialog) loadingDialog = null
            }
        }
    this.lifecycle.addObserver(observer)
    dialog.setOnDismissListener { observer.onDestroy(); lifecycle.removeObserver(observer) }
    loadingDialog = dialog
    dialog.show()
    return dialog
}

fun AppCompatActivity.showLoading(cancelable: Boolean = false, canceledOnTouchOutside: Boolean = false): AlertDialog {
    // Unlike the fragment version, this one is non-cancelable by default and shows an empty dialog
    // with no message on a transparent background.
    val dialog = MaterialAlertDialogBuilder(this).create().apply {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
    val observer = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            dialog.dismiss()
            if (loadingDialog == dialog) loadingDialog = null
        }
    }
    this.lifecycle.addObserver(observer)
    dialog.setOnDismissListener { observer.onDestroy(); lifecycle.removeObserver(observer) }
    loadingDialog = dialog
    dialog.show()
    return dialog
}

/**
 * Only affects the dialog last stored by either showLoading; that dialog's dismiss listener then
 * clears the reference.
 */
fun hideLoading() {
    if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
}
