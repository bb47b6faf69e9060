/*
 * Fills the abstract view roles of PremiumPaywallFragment from the dialog_classic_premium binding.
 * Each role getter reads binding on every access, so the roles are only usable while the
 * fragment's view exists. After the base setup in onViewCreated, a paywall setting decides whether
 * four feature texts show in capitals. A title string with a colored highlight is then built into
 * priceText.
 */
package com.bridavio.premium

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.linkifyText
import app.ui.premium.FreeTrialAnimationBinding
import app.ui.premium.PremiumFreeTrialBindingBase
import resources.R

/**
 * Hands the dialog_classic_premium layout's views to the base paywall by role. View ids do not match
 * roles; for example, the continue button is titleText and the terms link is noteText.
 */
class PremiumFragmentA : PremiumPaywallFragment<PremiumFreeTrialBindingBase>(R.layout.dialog_classic_premium) {

    override val packagesCard: CardView get() = binding.cardView

    override val continueButton: AppCompatTextView get() = binding.titleText

    override val trialSwitch: SwitchCompat get() = binding.toggleSwitch

    /**
     * A constant, unlike the other roles, which all point at views.
     */
    override val paywallStyle: PremiumPaywallFragment.PaywallStyle get() = PremiumPaywallFragment.PaywallStyle.CLASSIC

    /**
     * The trial animation views live in an included layout, and savingsLabel is taken from inside
     * it as well.
     */
    override val lottieBinding: FreeTrialAnimationBinding get() = binding.includedBinding

    override val closeButton: AppCompatImageView get() = binding.iconImage

    override val loadingView: View get() = binding.firstRow

    override val overlayView: View get() = binding.frameContainer

    override val packagesRecycler: RecyclerView get() = binding.listView

    override val trialLabel: AppCompatTextView get() = binding.originalPriceText

    override val priceLabel: AppCompatTextView get() = binding.discountText

    /**
     * The title role is featureFourText, while the composed paywall title is written into
     * priceText below.
     */
    override val titleLabel: AppCompatTextView get() = binding.featureFourText

    override val privacyLink: AppCompatTextView get() = binding.featureFiveText

    override val restoreLink: AppCompatTextView get() = binding.footerText

    override val termsLink: AppCompatTextView get() = binding.noteText

    override val savingsLabel: AppCompatTextView get() = binding.includedBinding.savingsText


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first, so anything it writes to these views can be overridden by the
        // lines that follow.
        super.onViewCreated(view, savedInstanceState)

        // When the setting is off, isAllCaps is set to false, so the four texts keep their own
        // casing.
        val capitalText = paywallSettings.isEnabled("PRIVILEGE_TEXT_CAPITAL_ENABLED")
        binding.durationText.isAllCaps = capitalText
        binding.featureOneText.isAllCaps = capitalText
        binding.featureTwoText.isAllCaps = capitalText
        binding.featureThreeText.isAllCaps = capitalText

        // The highlight string is inserted into the title template with the default locale. For
        // example, a template "Get %s" with highlight "Premium" gives "Get Premium", and
        // linkifyText then colors "Premium" with R.color.primary.
        val title = String.format(getString(R.string.paywall_title), getString(R.string.paywall_title_highlight))
        binding.priceText.linkifyText(
            title,
            // The highlighted part is only styled; tapping it does nothing
            listOf(Pair(getString(R.string.paywall_title_highlight)) { _: View -> }),
            R.color.primary,
            false
        )
    }

}
