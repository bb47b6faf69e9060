package com.bridavio.premium

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewExtensions
import app.ui.premium.FreeTrialAnimationBinding
import app.ui.premium.PremiumFreeTrialBindingBase
import resources.R

/**
 * Hands the dialog_classic_premium layout's views to the base paywall by role. View ids do not match
 * roles; for example, the continue button is titleText and the terms link is noteText.
 */
class PremiumFragmentA : PremiumPaywallFragment<PremiumFreeTrialBindingBase>(R.layout.dialog_classic_premium) {

    override fun getPackagesCard(): CardView = binding.cardView

    override fun getContinueButton(): AppCompatTextView = binding.titleText

    override fun getTrialSwitch(): SwitchCompat = binding.toggleSwitch

    override fun getPackagesAdapterFactory(): PremiumPaywallFragment.PaywallStyle = PremiumPaywallFragment.PaywallStyle.CLASSIC

    override fun getLottieBinding(): FreeTrialAnimationBinding = binding.includedBinding

    override fun getCloseButton(): AppCompatImageView = binding.iconImage

    override fun getLoadingView(): View = binding.firstRow

    override fun getOverlayView(): View = binding.frameContainer

    override fun getPackagesRecycler(): RecyclerView = binding.listView

    override fun getTrialLabel(): AppCompatTextView = binding.originalPriceText

    override fun getPriceLabel(): AppCompatTextView = binding.discountText

    override fun getTitleLabel(): AppCompatTextView = binding.featureFourText

    override fun getPrivacyLink(): AppCompatTextView = binding.featureFiveText

    override fun getRestoreLink(): AppCompatTextView = binding.footerText

    override fun getTermsLink(): AppCompatTextView = binding.noteText

    /**
     * This label lives inside the included animation binding, not in the root layout.
     */
    override fun getSavingsLabel(): AppCompatTextView = binding.includedBinding.savingsText


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One settings flag switches all-caps for the duration text and the three feature lines
        // together.
        val capitalText = paywallSettings.isEnabled("PRIVILEGE_TEXT_CAPITAL_ENABLED")
        binding.durationText.isAllCaps = capitalText
        binding.featureOneText.isAllCaps = capitalText
        binding.featureTwoText.isAllCaps = capitalText
        binding.featureThreeText.isAllCaps = capitalText

        // paywall_title needs one format slot, which takes the highlight string. The same string
        // is then passed on to be styled in primary color.
        val title = String.format(getString(R.string.paywall_title), getString(R.string.paywall_title_highlight))
        ViewExtensions.linkifyText(
            binding.priceText,
            title,
            // The highlighted part is only styled; tapping it does nothing
            listOf(Pair(getString(R.string.paywall_title_highlight)) { _: View -> }),
            R.color.primary,
            false
        )
    }

}
