/*
 * Open ViewModel subclass with no members, used as DetailViewModel's parent.
 */
package com.bellatra.epd.app.sharp.assistant.ui

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
}
