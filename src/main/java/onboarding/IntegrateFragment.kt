/*
 * Shows a pager page whose subscribe button and rate link appear only when its arguments ask for
 * them, and newInstance is how those flags are set. A tap on subscribe asks the host activity for
 * its popup. A tap on the rate link opens this app's details page through the market: scheme,
 * built from the running package name.
 */
package onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.base.BaseBindingFragment
import waibinding.IntegrateFragmentBinding
import waires.WaiLayoutIds

/**
 * The WhatsApp flow's first page: what the integration does (the title, subtitle and image the
 * pager moves), the subscribe button that opens the flow's popup, and the rate prompt, each only
 * when the flow asks for it.
 */
class IntegrateFragment : BaseBindingFragment<IntegrateFragmentBinding>(WaiLayoutIds.wai_fragment_integrate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment was created without arguments, so it must come
        // from newInstance.
        binding.btnSubscribe.isVisible = requireArguments().getBoolean(SHOW_SUBSCRIBE)
        // When hostActivity() returns null, the tap does nothing.
        binding.btnSubscribe.setOnClickListener { hostActivity()?.showPopup() }
        binding.txtRate.isVisible = requireArguments().getBoolean(SHOW_RATE)
        binding.txtRate.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireContext().packageName}")))
        }
    }

    companion object {
        private const val SHOW_SUBSCRIBE = "showSubscribeButton"
        private const val SHOW_RATE = "shouldShowRate"

        /**
         * Keeping the flags in arguments rather than fields means they survive when the system
         * recreates the fragment.
         */
        fun newInstance(showSubscribeButton: Boolean, shouldShowRate: Boolean) = IntegrateFragment().apply {
            arguments = bundleOf(SHOW_SUBSCRIBE to showSubscribeButton, SHOW_RATE to shouldShowRate)
        }
    }
}
