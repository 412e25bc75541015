/*
 * Profile screen that shows the app version and sends taps on three text views to one click
 * handler. The back item pops this screen off the navigation stack, and the agreement and privacy
 * items open their document screens.
 */
package com.bellatra.epd.app.sharp.assistant.ui.profile

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.bellatra.epd.app.sharp.assistant.R
import com.bellatra.epd.app.sharp.assistant.databinding.FragmentProfileBinding
import com.bellatra.epd.app.sharp.assistant.extensions.version
import com.bellatra.epd.common.ui.BaseFragment

class ProfileFragment : BaseFragment<FragmentProfileBinding>(), View.OnClickListener {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // version is an extension property on Context, imported from the app's extensions package.
        binding.versionTv.text = requireContext().version
        // The fragment itself is the listener, so all three views share onClick, which tells them
        // apart by view id.
        binding.naviMainTv.setOnClickListener(this)
        binding.agreementTv.setOnClickListener(this)
        binding.privacyTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view, or any other id, matches no branch and does nothing.
        when (v?.id) {
            R.id.navi_main_tv -> {
                findNavController().popBackStack()
            }
            R.id.agreement_tv -> {
                findNavController().navigate(R.id.action_profile_to_agreement)
            }
            R.id.privacy_tv -> {
                findNavController().navigate(R.id.action_profile_to_privacy)
            }
        }
    }
}
