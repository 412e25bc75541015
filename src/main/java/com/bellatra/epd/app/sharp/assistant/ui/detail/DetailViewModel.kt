/*
 * Extends BaseViewModel without adding any state or behaviour.
 */
package com.bellatra.epd.app.sharp.assistant.ui.detail

import com.bellatra.epd.app.sharp.assistant.ui.BaseViewModel

class DetailViewModel : BaseViewModel() {
}
