package com.bellatra.epd.app.sharp.assistant

import com.bellatra.epd.app.sharp.assistant.databinding.ActivityMainBinding
import com.bellatra.epd.common.ui.BaseActivity

/**
 * Hosts nav_host_fragment, whose graph starts on the device list.
 */
class MainActivity : BaseActivity<ActivityMainBinding>()
