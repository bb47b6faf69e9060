/*
 * Compact variant of the premium paywall. Each overridden property hands the
 * PremiumPaywallFragment base class one view from the compact layout's binding, and paywallStyle
 * marks it as COMPACT. The getters call requireBinding on every access, so they are only usable
 * while the fragment's view exists. onViewCreated lets the base class set up first, binds this
 * fragment into the layout and then builds a header title with one highlighted phrase.
 */
package com.bridavio.premium

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import core.ColorRes
import app.core.LayoutIdRegistry
import app.core.ResourceIds
import app.ui.premium.FreeTrialAnimationBinding
import app.ui.premium.PremiumCompactPrivilegesBindingBase as PremiumCompactPrivilegesBinding

class CompactPaywallFragment : PremiumPaywallFragment<PremiumCompactPrivilegesBinding>(
    LayoutIdRegistry.premiumCompact
) {
    override val packagesCard: CardView get() = requireBinding().cardView
    override val continueButton: AppCompatTextView get() = requireBinding().titleText
    override val trialSwitch: SwitchCompat get() = requireBinding().toggleSwitch
    override val paywallStyle: PremiumPaywallFragment.PaywallStyle get() = PremiumPaywallFragment.PaywallStyle.COMPACT
    override val lottieBinding: FreeTrialAnimationBinding get() = requireBinding().includedBinding
    override val closeButton: AppCompatImageView get() = requireBinding().iconImage
    override val loadingView: View get() = requireBinding().secondRow
    override val overlayView: View get() = requireBinding().frameContainer
    override val packagesRecycler: RecyclerView get() = requireBinding().listView
    override val trialLabel: AppCompatTextView get() = requireBinding().subtitleText
    override val priceLabel: AppCompatTextView get() = requireBinding().featureOneText
    override val titleLabel: AppCompatTextView get() = requireBinding().featureThreeText
    override val privacyLink: AppCompatTextView get() = requireBinding().featureFourText
    override val restoreLink: AppCompatTextView get() = requireBinding().footerText
    override val termsLink: AppCompatTextView get() = requireBinding().legalText
    /**
     * The savings label sits inside the included trial-animation layout and is reached through its
     * nested binding.
     */
    override val savingsLabel: AppCompatTextView get() = requireBinding().includedBinding.savingsText

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        binding.setFragment(this)

        val highlight = getString(ResourceIds.highlightText)
        val title = getString(ResourceIds.compactTitle, highlight)

        // The inserted text is shown in the accent color and bold
        val start = title.indexOf(highlight)
        // indexOf finds only the first occurrence; if the formatted title does not contain the
        // phrase verbatim, the header falls back to plain text. Example: title "Try PRO today"
        // with phrase "PRO" gives start 4 and end 7, covering exactly those three characters.
        if (start >= 0) {
            val end = start + highlight.length
            val spannable = SpannableString(title)
            val color = ContextCompat.getColor(requireContext(), ColorRes.accent)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from growing when text is inserted at
            // either edge.
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.headerText.text = spannable
        } else {
            binding.headerText.text = title
        }
    }
}
