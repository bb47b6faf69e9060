/*
 * Shows a dialog that offers a free trial after a user declines the paywall. show creates it,
 * attaches the result listener and calls configure with the trial length and product before
 * committing it, so these values are set when onViewCreated builds the button and description
 * text. The trial button starts a purchase through AdaptyHelper with this dialog as
 * PurchaseListener, and the outcome comes back to onSuccess or onError. Any other click dismisses
 * the dialog, and onDismiss reports a Boolean to the listener.
 */
package com.bridavio.premium

import analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import appcontext.AppContextHolder
import base.SubscriptionDialog
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywallProduct
import common.CommonStrings
import app.core.IdRes
import app.core.LayoutIdRegistry
import app.core.ResourceIds
import premium.billing.AdaptyHelper
import app.ui.premium.DialogRejectBinding
import billing.BillingManager
import paywall.BillingBase
import utils.ActivityUtils

class RejectDialogFragment : SubscriptionDialog<DialogRejectBinding>(LayoutIdRegistry.dialogReject),
    View.OnClickListener, BillingBase.PurchaseListener {

    private lateinit var billingManager: BillingManager
    private var freeTrialProduct: AdaptyPaywallProduct? = null
    /**
     * Used in the texts when configure is not called.
     */
    private var trialDays: Int = 3
    private var listener: SubscriptionDialog.BillingListener<Boolean>? = null

    override fun onStart() {
        super.onStart()
        Analytics.get(AppContextHolder.context).logEvent("reject_dialog_showed", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        billingManager = BillingManager.getInstance(view.context)

        // Builds a suffix with a leading space. For example, a product priced "2.99" with a
        // monthly period gives " 2.99/" followed by the perMonth string. With no product, the
        // description gets an empty string instead.
        val planPrice = freeTrialProduct?.let { product ->
            val priceText = product.price.localizedString
            val period = PremiumPackagesAdapter.BillingPeriod.fromUnit(product.subscriptionDetails?.subscriptionPeriod?.unit)

            val billingText = when (period) {
                PremiumPackagesAdapter.BillingPeriod.WEEK -> getString(ResourceIds.perWeek)
                PremiumPackagesAdapter.BillingPeriod.MONTH -> getString(ResourceIds.perMonth)
                PremiumPackagesAdapter.BillingPeriod.YEAR -> getString(ResourceIds.perYear)
            }

            " $priceText/$billingText"
        }

        val binding = requireBinding()

        binding.rejectButton.setOnClickListener(this)
        binding.trialButton.setOnClickListener(this)

        binding.trialButton.text = getString(
            ResourceIds.trialButtonText,
            trialDays.toString(),
        )

        binding.descriptionText.text = getString(
            ResourceIds.trialDescription,
            trialDays.toString(),
            planPrice.orEmpty(),
        )
    }

    override fun onClick(view: View) {
        // Any view other than the trial button, including the reject button, counts as a
        // rejection.
        if (view.id != IdRes.trialButton) {
            Analytics.get(AppContextHolder.context).logEvent("reject_dialog_reject_click", null)
            dismiss()
            return
        }
        val context = view.context
        // In a debuggable build the purchase is skipped and the success path runs directly.
        if (ActivityUtils.isDebuggable(context)) {
            onSuccess()
            Toast.makeText(this.context, "You subscribed in debug mode, local only!", Toast.LENGTH_LONG).show()
            return
        }
        // With no product, a click on the trial button does nothing.
        freeTrialProduct?.let {
            Analytics.get(AppContextHolder.context).logEvent("reject_dialog_confirm_click", null)
            AdaptyHelper.makePurchase(requireActivity(), it, this, null)
        }
    }

    override fun onSuccess() {
        // Nothing is updated if the view's context is no longer alive when the result arrives.
        if (!ActivityUtils.isAlive(view?.context)) {
            return
        }
        Toast.makeText(context, ResourceIds.subscriptionSuccess, Toast.LENGTH_SHORT).show()
        billingManager.setPremium(true)
        billingManager.setTrialAvailable(false)

        // Refreshes the profile from Adapty; the callback is tied to this fragment's
        // lifecycleScope.
        Adapty.getProfile(PremiumPaywallFragment.ProfileResultCallback(view?.context, lifecycleScope))

        val activity = this.activity
        val intent = activity?.intent
        // When the hosting activity was opened with the premium_launcher extra, its whole task is
        // closed instead of just the dialog.
        val isTaskEntry = intent?.getBooleanExtra("premium_launcher", false) == true
        if (activity != null && intent != null && isTaskEntry) {
            activity.finishAndRemoveTask()
        } else {
            dismiss()
        }
        Analytics.get(AppContextHolder.context).logEvent("reject_dialog_subsc_success", null)
    }

    /**
     * The error text is not shown; the user sees a generic purchase error message.
     */
    override fun onError(error: String?) {
        if (!ActivityUtils.isAlive(context)) {
            return
        }
        Analytics.get(AppContextHolder.context).logEvent("reject_dialog_subsc_error", null)
        Toast.makeText(context, CommonStrings.purchaseError, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs however the dialog closes, and reports the computed flag to the listener if one was
     * set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val isSubbed = if (!billingManager.isPremium()) {
            !billingManager.getBoolean("premium_enabled")
        } else {
            true
        }
        Analytics.get(AppContextHolder.context).logEvent("reject_dialog_dismiss", bundleOf("isUserPremium" to isSubbed))
        listener?.onResult(isSubbed)
    }

    fun configure(trialDays: Int, freeTrialProduct: AdaptyPaywallProduct) {
        this.freeTrialProduct = freeTrialProduct
        this.trialDays = trialDays
    }

    fun setListener(dismissListener: SubscriptionDialog.BillingListener<Boolean>?) {
        this.listener = dismissListener
    }

    companion object {
        fun show(activity: FragmentActivity?, trialDays: Int, product: AdaptyPaywallProduct?, dismissListener: SubscriptionDialog.BillingListener<Boolean>?) {
            if (!ActivityUtils.isAlive(activity)) {
                return
            }
            // Without a product the dialog is not shown and the listener gets false at once; if
            // the activity is not alive, no callback is made at all.
            if (product == null) {
                dismissListener?.onResult(false)
                return
            }
            val dialog = RejectDialogFragment()
            dialog.setListener(dismissListener)
            dialog.configure(trialDays, product)
            activity!!.supportFragmentManager.run {
                beginTransaction().add(dialog, dialog.tag).commit()
            }
        }
    }
}
