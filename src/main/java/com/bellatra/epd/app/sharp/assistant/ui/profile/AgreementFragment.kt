/*
 * Shows the user agreement page bundled in the app's assets in a WebView, and picks the Chinese
 * version when the device language is Chinese.
 */
package com.bellatra.epd.app.sharp.assistant.ui.profile

import android.os.Bundle
import android.view.View
import com.bellatra.epd.app.sharp.assistant.databinding.FragmentPrivacyPolicyBinding
import com.bellatra.epd.common.ui.BaseFragment
import java.util.Locale

class AgreementFragment : BaseFragment<FragmentPrivacyPolicyBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webview.isLongClickable = true
        // Returning true consumes every long click, so the WebView's own long-press handling does
        // not run.
        binding.webview.setOnLongClickListener { true }

        var suffix = ""
        val language = Locale.getDefault().language
        // Only the bare language code is compared, so any Chinese locale, such as zh-CN or zh-TW,
        // loads agreement-zh.htm; every other language loads agreement.htm.
        if (language == "zh") {
            suffix = "-$language"
        }
        binding.webview.loadUrl("file:///android_asset/html/agreement$suffix.htm")
    }
}
