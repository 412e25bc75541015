/*
 * Extends ViewModel directly, not BaseViewModel, and declares no members.
 */
package com.bellatra.epd.app.sharp.assistant.ui.main

import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
}
