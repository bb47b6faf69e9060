/*
 * Shows a full-screen subscription paywall as a dialog, lists purchasable products, lets the user
 * switch between trial and direct packages, and runs purchase or restore through AdaptyHelper. The
 * companion's show functions decide from BillingManager remote settings whether to show it at all
 * and which concrete subclass to add, passing the tag and trial-animation flag as arguments that
 * onCreate reads back. onViewCreated wires the subclass-supplied views, builds the
 * PremiumPackagesAdapter, loads products from the cache or Adapty and starts repeating pulse and
 * glow animators. Selection changes flow from the adapter into updateUi and from the switch into
 * updateSelection, and both rewrite the title, trial and price labels. A successful purchase or
 * restore marks the user premium, fetches the profile through ProfileResultCallback and closes the
 * dialog, while onDismiss reports the outcome to the listener or hands it on to a reject-offer
 * dialog.
 */
package com.bridavio.premium

import analytics.Analytics
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import billing.BillingManager
import com.adapty.Adapty
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyEligibility
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyProfileParameters
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.AiModel
import com.bridavio.db.model.User
import app.core.InstallIdGenerator
import core.R
import app.ui.premium.FreeTrialAnimationBinding
import base.SubscriptionDialog
import errors.ErrorMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import products.ProductRepository
import premium.billing.AdaptyHelper
import paywall.BillingBase
import tracking.ScreenTracker
import utils.DebugLog
import utils.isContextAlive
import utils.isTablet

/**
 * Subscription paywall dialog. The concrete layout is picked from the remote
 * "premium_design_name" setting when the paywall is shown.
 */
abstract class PremiumPaywallFragment<B : ViewDataBinding>(layoutResId: Int) : SubscriptionDialog<B>(layoutResId) {
    
    /**
     * Subclasses supply each view from their own binding; every one is nullable, so each use in
     * this class goes through a safe call and a missing view simply skips that step.
     */
    protected abstract val loadingView: View?

    protected abstract val packagesRecycler: RecyclerView?

    protected abstract val continueButton: AppCompatTextView?

    protected abstract val restoreLink: AppCompatTextView?

    protected abstract val termsLink: AppCompatTextView?

    protected abstract val privacyLink: AppCompatTextView?

    protected abstract val packagesCard: CardView?

    protected abstract val lottieBinding: FreeTrialAnimationBinding?

    protected abstract val trialSwitch: SwitchCompat?

    protected abstract val trialLabel: AppCompatTextView?

    protected abstract val priceLabel: AppCompatTextView?

    protected abstract val closeButton: AppCompatImageView?

    protected abstract val titleLabel: AppCompatTextView?

    protected abstract val savingsLabel: AppCompatTextView?

    protected abstract val overlayView: View?
    
    protected abstract val paywallStyle: PaywallStyle

    /**
     * Receives the paywall outcome; set by the companion before the fragment is added, then either
     * called in onDismiss or handed to RejectDialogFragment, which then owns the outcome.
     */
    private var dismissListener: SubscriptionDialog.BillingListener<Boolean>? = null
    /**
     * Prefix for analytics events and a behaviour switch; onCreate replaces it with the
     * "admostTag" argument, and the value "app_open" enables the overlay, the reject dialog and
     * the task-finishing path.
     */
    private var paywallTag = "premium"
    /**
     * Read from arguments in onCreate; it only has an effect together with the "app_open" tag and
     * an eligible trial product, when it makes the overlay visible.
     */
    private var freeTrialAnimationEnabled = false
    // Adapter for displaying premium packages in RecyclerView
    private var packagesAdapter: PremiumPackagesAdapter? = null
    // List of available premium products
    private val products: MutableList<AdaptyPaywallProduct> = ArrayList<AdaptyPaywallProduct>()

    // Styles of premium paywall UI available
    enum class PaywallStyle(val code: Int) {
        // Each subclass returns one of these through paywallStyle, which onViewCreated hands to
        // PremiumPackagesAdapter.
        CLASSIC(0),
        COMPACT(1)
    }

    /**
     * Protected so the companion in this class can set it before the fragment is added; the
     * listener lives only in this field, not in the arguments bundle.
     */
    protected fun setDismissListener(listener: SubscriptionDialog.BillingListener<Boolean>?) {
        dismissListener = listener
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the full-screen size is applied here on every
        // start.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val analytics = Analytics.get(AppContextHolder.context)
        // Event name embeds the tag, e.g. tag "exit" logs "premium_exit_page_seen"; since this is
        // in onStart, returning to the screen logs it again.
        analytics.logEvent("premium_" + paywallTag + "_page_seen", null)
        ScreenTracker.track(getString(R.string.pinpoint_event_show_premium))
        // Stores the tag as a custom profile attribute; a failure is only printed and does not
        // affect the paywall.
        Adapty.updateProfile(
            AdaptyProfileParameters.Builder()
                .withCustomAttribute("tag", paywallTag).build()
        ) { error: AdaptyError? ->
            if (error != null) error.printStackTrace()
            else Log.d("Adapty", "Profile updated")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First product whose introductory offer the user is eligible for
        var productWithTrial = ProductRepository.ProductCache.getProducts().find { product ->
            product.subscriptionDetails?.introductoryOfferEligibility == AdaptyEligibility.ELIGIBLE
        }
        // Example: a first intro phase of 1 week gives 7, one of 3 days gives 3; stays null when
        // no cached product is eligible.
        var trialDays: Int? = productWithTrial?.let { productInfo -> trialDurationDays(productInfo) }

        // Set subtitle of trial savings
        if (trialDays != null) {
            // Set only from cached products; if the cache is empty the label keeps its layout text
            // until products arrive, and onSuccess does not set it.
            savingsLabel?.setText(getString(R.string.save_during_days, trialDays.toString()))
        }

        // paywallTag and freeTrialAnimationEnabled were read in onCreate, which runs before
        // onViewCreated, so their argument values apply here.
        val isTrialExpected = paywallTag == "app_open"
                              && freeTrialAnimationEnabled && productWithTrial != null
        // INVISIBLE rather than GONE keeps the overlay's layout space when it is not wanted.
        if (isTrialExpected) {
            overlayView?.setVisibility(View.VISIBLE)
        } else {
            overlayView?.setVisibility(View.INVISIBLE)
        }

        // Handle animation completion
        lottieBinding?.animationView?.addAnimatorListener(object : Animator.AnimatorListener {
            // Only the end event matters; the other three callbacks exist because the interface
            // requires them.
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}

            // On end, the overlay fades to alpha 0 and is then set GONE; the context is checked
            // again inside the end action because the fade completes later.
            override fun onAnimationEnd(animator: Animator) {
                if (!view.context.isContextAlive()) return
                val overlay = overlayView
                if (overlay != null) {
                    overlay.animate().alpha(0f).withEndAction {
                        if (view.context.isContextAlive()) {
                            overlayView?.setVisibility(View.GONE)
                        }
                    }.start()
                }
            }
        })

        // The close button starts disabled as well as invisible, until its delay has passed.
        closeButton?.setEnabled(false)
        // repeatOnLifecycle reruns the block each time the fragment reaches RESUMED, so the
        // remote-configured delay and the fade-in happen again after every pause and resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val buttonShowDelay = paywallSettings.getLong("premium_dialog_dismiss_btn_delay_milliseconds")
                delay(buttonShowDelay)

                // return@repeatOnLifecycle leaves only this run of the block; the next resume
                // starts it again.
                if (!view.context.isContextAlive()) return@repeatOnLifecycle

                closeButton?.apply {
                    // Fades to 0.2 alpha over 600 ms, so the button stays faint while already
                    // clickable once enabled.
                    animate().alpha(0.2f).setDuration(600).start()
                    setEnabled(true)
                }
            }
        }

        // The adapter reports each selection change to updateUi, with fromUser arriving as
        // updateUi's initializing flag; trialDays here is the value computed from the cached
        // products.
        packagesAdapter = PremiumPackagesAdapter(view.context, paywallTag, { selected, fromUser
                                                                             -> updateUi(selected, fromUser)
                                                 }, trialDays, paywallStyle)
        packagesRecycler?.setAdapter(packagesAdapter)

        // Continue button is only shown when isTablet() holds
        continueButton?.setVisibility(if (view.context.isTablet()) View.VISIBLE else View.GONE)

        // setup of Restore link
        restoreLink?.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

        // setup of policy hyperlinks
        privacyLink?.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

        termsLink?.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

        // UI
        titleLabel?.setText(R.string.premium_limited_timeOffer)
        // Setting listeners
        continueButton?.setOnClickListener { v -> purchaseSelectedPackage() }

        // Close ("X") button handling
        // If a user clicks "X", we close the dialog
        closeButton?.setOnClickListener { v ->
            val analytics = Analytics.get(AppContextHolder.context)
            // Logs the close with the tag, e.g. "exit_paywall_page_closed"; dismiss() then leads
            // to onDismiss, which decides the listener result.
            analytics.logEvent(paywallTag + "_paywall_page_closed", null)
            dismiss()
        }

        // paywall terms link handling
        termsLink?.setOnClickListener { v: View? ->
            val analytics = Analytics.get(AppContextHolder.context)
            analytics.logEvent(paywallTag + "_paywall_page_terms", null)

            // Hands the terms page to whatever app handles ACTION_VIEW for that link.
            val intent = Intent(Intent.ACTION_VIEW, "https://www.paywall-owner.example/terms-and-conditions/".toUri())

            // Skips launching when the fragment's context is no longer alive, for example after it
            // was detached.
            if (this.context.isContextAlive()) {
                activity?.startActivity(intent)
            }
        }

        // paywall privacy link handling
        privacyLink?.setOnClickListener { v: View? ->
            val analytics = Analytics.get(AppContextHolder.context)
            analytics.logEvent(paywallTag + "_paywall_page_privacy", null)
            val intent = Intent(Intent.ACTION_VIEW, "https://www.paywall-owner.example/privacy-policy/".toUri())

            if (this.context.isContextAlive()) {
                activity?.startActivity(intent)
            }
        }

        // A click listener rather than a checked-change listener means only user taps reach
        // updateSelection; setChecked calls made by code do not re-enter it.
        trialSwitch?.setOnClickListener { v ->
            updateSelection(trialSwitch?.isChecked() == true)
        }

        // Tapping the price label starts the same purchase as continueButton, which is only
        // visible on tablets, so on other devices this label is the purchase trigger.
        priceLabel?.setOnClickListener { v: View? ->
            val analytics = Analytics.get(AppContextHolder.context)
            analytics.logEvent(paywallTag + "_paywall_page_continue", null)
            ScreenTracker.track(getString(R.string.pinpoint_event_premium_continue))
            purchaseSelectedPackage()
        }

        // restore purchases button handling
        restoreLink?.setOnClickListener { v: View? ->
            val analytics = Analytics.get(AppContextHolder.context)
            analytics.logEvent(paywallTag + "_paywall_page_restore", null)
            restorePurchases()
        }

        // Load list of products available (trial or direct subscription)
        loadProducts(object : BillingBase.OfferingListener {
            override fun onSuccess(products: List<AdaptyPaywallProduct>?) {
                // The result may arrive after the fragment is gone; nothing is touched then.
                if (!this@PremiumPaywallFragment.context.isContextAlive()) return

                if (products != null) {
                    // Clears before adding, so a repeated success replaces the list instead of
                    // duplicating entries.
                    this@PremiumPaywallFragment.products.clear()
                    this@PremiumPaywallFragment.products.addAll(products)

                    // Eligibility is recomputed from the loaded list, which may differ from the
                    // cached list used earlier in onViewCreated.
                    productWithTrial = products
                        .find { it.subscriptionDetails?.introductoryOfferEligibility == AdaptyEligibility.ELIGIBLE }
                    trialDays = productWithTrial?.let { productInfo -> trialDurationDays(productInfo) }

                    val hasTrial = productWithTrial != null
                    this@PremiumPaywallFragment.loadingView?.setVisibility(if (hasTrial) View.VISIBLE else View.GONE)
                    // The trial switch is only usable when some loaded product has an eligible
                    // introductory offer.
                    this@PremiumPaywallFragment.trialSwitch?.setEnabled(hasTrial)

                    // Set duration of trial
                    packagesAdapter?.setBadgeValue(trialDays)

                    // Remote "free_trial_default_enabled" picks the initial state; updateSelection
                    // fills the list and labels first, and the following setChecked does not
                    // trigger the click listener.
                    if (hasTrial) {
                        // Get default settings for free trial from remote settings
                        val isTrialByDefault = paywallSettings.getBoolean("free_trial_default_enabled")

                        // Update UI (features list and price) depending on free trial switch default state
                        updateSelection(isTrialByDefault)
                        // Enable toggle UI by default state (on or off)
                        this@PremiumPaywallFragment.trialSwitch?.setChecked(isTrialByDefault)
                    } else {
                        // In case there is no trial - default is list of direct packages
                        updateSelection(false)
                    }
                } else {
                    // there are no products to show, disable toggle
                    this@PremiumPaywallFragment.loadingView?.setVisibility(View.GONE)
                    this@PremiumPaywallFragment.trialSwitch?.setEnabled(false)

                    // A null list ends with a toast and a disabled switch, and the package list
                    // stays empty because updateSelection is never called.
                    showErrorMessage()
                }
            }

            override fun onError(error: String?) {
                if (!this@PremiumPaywallFragment.context.isContextAlive()) return

                // A load failure ends the same way as a null list.
                showErrorMessage()
                this@PremiumPaywallFragment.loadingView?.setVisibility(View.GONE)
                this@PremiumPaywallFragment.trialSwitch?.setEnabled(false)
            }
        })


        // Create and Start animations for packagesCard
        val cardAnimators1 = packagesCard?.let { createPulseAnimators(it) } ?: listOf()
        // Create and Start animations for priceLabel
        val trialCardAnimators = priceLabel?.let { createPulseAnimators(it) } ?: listOf()
        // Create and Start animations for trialLabel
        val trialLabelAnimators = trialLabel?.let { createTextAnimators(it) } ?: listOf()

        val allAnimators: MutableList<Animator> = mutableListOf()
        allAnimators.addAll(cardAnimators1)
        allAnimators.addAll(trialCardAnimators)
        allAnimators.addAll(trialLabelAnimators)
        // All pulse and glow animators share one AnimatorSet; each repeats infinitely, so the set
        // keeps running for as long as the views exist.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(allAnimators)
        animatorSet.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get main parameters from arguments
        paywallTag = arguments?.getString("admostTag") ?: paywallTag
        freeTrialAnimationEnabled = arguments?.getBoolean("free_trial_animation_enabled") ?: freeTrialAnimationEnabled

        // Cancelable lets the back key close the dialog; every close passes through onDismiss.
        setCancelable(true)
        // Handles back on key release with dismissAllowingStateLoss, so it also works after state
        // was saved; other keys and ACTION_DOWN return false and are left to the default handling.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismissAllowingStateLoss()
                true
            } else {
                false
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // view may already be null here; then the context check fails, no listener result is sent
        // and only the dismiss event below is logged.
        val context = view?.context

        val analytics = Analytics.get(AppContextHolder.context)

        if (context.isContextAlive()) {
            // Searches only what the adapter is currently displaying, not the full products list.
            val reasonableOffer = packagesAdapter?.displayedProducts
                ?.find { it.subscriptionDetails?.introductoryOfferEligibility == AdaptyEligibility.ELIGIBLE }

            // All four must hold: the remote switch on, tag "app_open", an eligible displayed
            // product and settings loaded.
            val shouldStartRejectDialog = paywallSettings.getBoolean("paywall_reject_offer_active")
                                          && paywallTag == "app_open"
                                          && reasonableOffer != null
                                          && paywallSettings.isReady

            // The null check is repeated so reasonableOffer is smart-cast. On this path
            // onResult is not called here; the listener is handed to RejectDialogFragment.
            if (shouldStartRejectDialog && reasonableOffer != null) {
                // Passes the trial length in days, e.g. 7 for a one-week intro phase, together
                // with the product and the listener.
                RejectDialogFragment.show(activity, trialDurationDays(reasonableOffer), reasonableOffer, dismissListener)
                val eventName = paywallTag + "_premium_dismiss_to_reject"
                analytics.logEvent(eventName, null)
            } else {
                // Paywall result is true if the user is premium
                // or if premium was turned off by remote configuration
                val premium = paywallSettings.isPremium()
                              || !paywallSettings.getBoolean("premium_enabled")
                dismissListener?.onResult(premium)
            }
        }
        // Whenever dialog dismissed
        analytics.logEvent(paywallTag + "_premium_dismiss", null)
    }

    /**
     * Looked up on each access; requireContext throws when the fragment is not attached, so every
     * caller must run while attached.
     */
    protected val paywallSettings: BillingManager
        get() = BillingManager.getInstance(requireContext())

    /**
     * Only the first introductory phase counts: WEEK multiplies by 7, every other unit returns
     * numberOfUnits unchanged, and a missing phase or period gives 1; e.g. 2 weeks gives 14.
     */
    private fun trialDurationDays(productWithOffer: AdaptyPaywallProduct): Int {
        val details = productWithOffer.subscriptionDetails
        val introPeriod = details
            ?.introductoryOfferPhases
            ?.firstOrNull()
            ?.subscriptionPeriod
        val duration = introPeriod?.numberOfUnits ?: 1

        return when (introPeriod?.unit) {
            AdaptyPeriodUnit.WEEK -> duration * 7
            else -> duration
        }
    }

    /**
     * A non-empty cache answers synchronously, still inside onViewCreated; otherwise AdaptyHelper
     * fetches the products for the placement id and calls the listener later.
     */
    private fun loadProducts(listener: BillingBase.OfferingListener) {
        // We use products cached (if any), otherwise from adapty
        val cachedProducts = ProductRepository.ProductCache.getProducts()
        if (cachedProducts.isNotEmpty()) {
            listener.onSuccess(cachedProducts)
        } else {
            AdaptyHelper.fetchPaywallProducts(activity, listener, "placement1")
        }
    }

    /**
     * Defaults to ErrorMessages.DEFAULT; the restore path passes its own string resource.
     */
    private fun showErrorMessage(messageId: Int = ErrorMessages.DEFAULT) {
        if (!context.isContextAlive()) return

        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show()
    }

    // When event changed, all visible elements should be refreshed
    private fun updateUi(trialSelected: Boolean, initializing: Boolean) {
        // Called by the adapter on each selection change; setChecked from code does not fire the
        // switch's click listener, so this cannot loop back into updateSelection.
        trialSwitch?.setChecked(trialSelected)

        trialLabel?.setText(
            if (trialSelected) R.string.trial_enabled_summary else R.string.make_a_purchase
        )

        // The price text needs both the trial state and a current selection; without a selection
        // the generic continue text is shown.
        val selectedProductInfo = packagesAdapter?.currentSelection

        priceLabel?.setText(
            if (trialSelected && selectedProductInfo != null) {
                getString(R.string.start_free_trial_then_x_per_period,
                            selectedProductInfo.price.localizedString)
            } else {
                getString(R.string.continue_purchase)
            }
        )
        // Product selected changed, so change price and list of features to show
        if (initializing) {
            // Only when the adapter flags the change is the list resubmitted; updateSelection then
            // rewrites the same labels, adding the eligibility check.
            updateSelection(trialSelected)
        }
    }

    // Refreshes the package list and labels for the given trial state
    private fun updateSelection(useTrial: Boolean) {
        // Does nothing until products have loaded or once the view is gone, so switch taps before
        // loading have no effect on the list.
        if (!view?.context.isContextAlive() || products.isEmpty()) return
        // Resubmits the whole list; the adapter decides which entries and which selection to show
        // for the given trial state.
        packagesAdapter?.submitProductList(products, useTrial)
        // Trial wording needs both the switch on and the selected product being eligible, whereas
        // updateUi checks only the trial flag.
        val hasPackageWithTrial = useTrial && packagesAdapter?.isSelectedIntroEligible() == true

        titleLabel?.setText(if (useTrial) R.string.premium_title_try_free else R.string.premium_limited_timeOffer)
        trialLabel?.setText(
            if (hasPackageWithTrial) R.string.trial_enabled_summary else R.string.make_a_purchase
        )
        val productDetails = packagesAdapter?.currentSelection
        priceLabel?.setText(
            if (hasPackageWithTrial && productDetails != null)
                getString(R.string.start_free_trial_then_x_per_period,
                            productDetails.price.localizedString)
            else getString(R.string.continue_purchase)
        )
    }

    private fun purchaseSelectedPackage() {
        val context = context
        val hostActivity = activity

        // Only proceed if both validations pass
        if (context.isContextAlive() && hostActivity.isContextAlive()) {
            // Check if user has selected any premium package UI (plan card highlighted)
            packagesAdapter?.currentSelection?.let { productDetails ->
                Log.d("SelectedPackageInfo", "vendorProductId:" + productDetails.vendorProductId + "}")

                // Runs only when the adapter has a current selection; success closes through
                // finishPaywall, any error shows the default toast, and the tag is handed to the
                // helper too.
                AdaptyHelper.makePurchase(requireActivity(), productDetails,
                                          object : BillingBase.PurchaseListener {
                                              override fun onSuccess() {
                                                  finishPaywall()
                                              }

                                              override fun onError(errorMessage: String?) {
                                                  showErrorMessage()
                                              }
                                          }, paywallTag)
            }
        }
    }

    /**
     * Each view scales 1 to 1.05 and back to 1 within 2000 ms; with REVERSE the next cycle plays
     * the same path backwards, so the pulse looks identical each time.
     */
    private fun createPulseAnimators(targetView: View): List<Animator> {
        val scaleDuration: Long = 2000 // Duration of scaling animations in milliseconds.
        val scaleMax = 1.05f // Maximum scale factor for scaling up.

        // Create an ObjectAnimator for scaling the view horizontally.
        val scaleAnimX = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, scaleMax, 1f)
        // Create an ObjectAnimator for scaling the view vertically.
        val scaleAnimY = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, scaleMax, 1f)

        // Configure the duration for the scaling animations.
        scaleAnimX.setDuration(scaleDuration)
        // X and Y get the same duration and repeat settings so they stay in step when played
        // together in the shared AnimatorSet.
        scaleAnimY.setDuration(scaleDuration)

        // Set the repeat mode to REVERSE, which makes the animations go back and forth.
        scaleAnimX.repeatMode = ValueAnimator.REVERSE
        scaleAnimY.repeatMode = ValueAnimator.REVERSE
        // Set the repeat count to INFINITE, so the animations repeat indefinitely.
        scaleAnimX.repeatCount = ValueAnimator.INFINITE
        scaleAnimY.repeatCount = ValueAnimator.INFINITE

        return listOf(scaleAnimX, scaleAnimY)
    }

    /**
     * Builds four animators that share 1000 ms, infinite, reversing, accelerate-decelerate timing:
     * a glow value 0 to 10, a colour from translucent to opaque white, and a 3% scale on both
     * axes.
     */
    private fun createTextAnimators(targetView: AppCompatTextView): List<ValueAnimator> {
        // This ValueAnimator has no target property; applyGlowFrame turns each frame's value into
        // a shadow radius and an alpha.
        val glowAnimator = ValueAnimator.ofFloat(0f, 10f).apply {
            // Use an update listener to apply glow frames
            addUpdateListener { animator: ValueAnimator ->
                applyGlowFrame(targetView, animator)
            }
        }
        // Color pulsation between translucent white and white
        val colorAnimator = ObjectAnimator.ofArgb(targetView, "textColor",
                                                  Color.parseColor("#CCFFFFFF"),  // Source color
                                                  Color.WHITE // Target color
                                                 )

        // Scales to 1.03 and, through REVERSE, back to 1; the colour animator above sets the text
        // colour by property name, overriding the layout's colour while it runs.
        val textScaleXAnim = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 1.03f)
        val textScaleYAnim = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 1.03f)

        val animators = listOf(glowAnimator, colorAnimator, textScaleXAnim, textScaleYAnim)
        for (animator in animators) {
            animator.setDuration(1000)
            animator.setRepeatCount(ValueAnimator.INFINITE)
            animator.setRepeatMode(ValueAnimator.REVERSE)
            animator.setInterpolator(AccelerateDecelerateInterpolator())
        }
        return animators
    }

    private fun applyGlowFrame(textView: AppCompatTextView, animation: ValueAnimator) {
        // Update the shadow radius and alpha for the glow effect
        val animatedValue = animation.animatedValue as Float
        // The value runs 0 to 10, so the radius runs 0 to 20 capped at 10: the glow is full from
        // the halfway point, e.g. a value of 3 gives radius 6.
        val glowRadius = (animatedValue * 2).coerceAtMost(10f)
        textView.setShadowLayer(glowRadius,  // Glow radius
                                0f, 0f,  // No offset
                                Color.WHITE // Glow color
                               )

        // Fade opacity
        val fraction = animation.animatedFraction
        // Fraction 0 to 1 maps to alpha 0.6 to 1, e.g. 0.5 gives 0.8; coerceIn keeps the result
        // inside that range.
        val glowAlpha = (0.4f * fraction + 0.6f).coerceIn(0.6f, 1f)
        textView.alpha = glowAlpha
    }

    private fun restorePurchases() {
        // Without a live activity nothing happens and no message is shown.
        if (!activity.isContextAlive()) return

        AdaptyHelper.restorePurchases(requireActivity(), object : BillingBase.PurchaseListener {
            override fun onSuccess() {
                finishPaywall()
            }

            override fun onError(errorMessage: String?) {
                // Restore errors show a restore-specific message instead of the default one.
                showErrorMessage(R.string.err_restore_purchase)
            }
        })
    }

    private fun finishPaywall() {
        val context = view?.context
        // Purchase and restore callbacks can arrive after the view is gone; then there is no
        // toast, no premium flag and no dismiss.
        if (!context.isContextAlive()) return

        Toast.makeText(this.context, R.string.thanks_for_purchase, Toast.LENGTH_SHORT).show()

        // The local premium flag is set before the profile fetch returns, so later isPremium
        // checks, such as in onDismiss, already see true.
        paywallSettings.setPremium(true)

        // The callback gets the view context and this fragment's lifecycleScope, so its database
        // work is bounded by the fragment's lifecycle.
        Adapty.getProfile(
            ProfileResultCallback(context, lifecycleScope)
        )

        val launchIntent = activity?.intent
        val isPaywallOpenedFromLauncher = launchIntent?.getBooleanExtra("premium_launcher", false) == true

        // Example: an activity started with extra "premium_launcher" true and tag "app_open"
        // finishes and removes the whole task; every other case only closes the dialog.
        if (isPaywallOpenedFromLauncher && paywallTag == "app_open") {
            activity?.finishAndRemoveTask()
        } else {
            dismiss()
        }
    }

    companion object {

        // Shows the paywall without the free trial animation
        fun show(activity: FragmentActivity?, paywallTag: String, listener: SubscriptionDialog.BillingListener<Boolean>?) {
            // Same as showWithTrialAnimation with the animation flag off.
            showWithTrialAnimation(activity, paywallTag, false, listener)
        }

        // A premium user's listener gets true at once; anyone else gets the paywall
        fun showPaywallDialogIfNeeded(
            activity: FragmentActivity?, paywallTag: String, freeTrialAnimationEnabled: Boolean,
            closeListener: SubscriptionDialog.BillingListener<Boolean>?
            ) {
            // A premium user gets true at once and no dialog; a null activity skips this check and
            // is handled by showWithTrialAnimation.
            if (activity != null && BillingManager.getInstance(activity).isPremium()) {
                closeListener?.onResult(true)
                return
            }
            showWithTrialAnimation(activity, paywallTag, freeTrialAnimationEnabled, closeListener)
        }

        // Shows the paywall variant chosen by remote settings, optionally with the free trial animation
        fun showWithTrialAnimation(
            activity: FragmentActivity?, paywallTag: String, freeTrialAnimationEnabled: Boolean,
            listener: SubscriptionDialog.BillingListener<Boolean>?
            ) {
            // When the activity is not alive, nothing is shown and the listener is not called.
            if (!activity.isContextAlive()) {
                return
            }
            // Check if premium is enabled remotely and data loaded
            val settings = BillingManager.getInstance(activity!!)
            val isDataReady = settings.isReady
            val isPremiumEnabled = settings.getBoolean("premium_enabled")

            // "app_open", "exit" and "never" are only shown when "show_subsc_dialog" names them,
            // any other tag is always shown
            val isVisibleByTag = paywallTag != "app_open" && paywallTag != "exit" && paywallTag != "never"

            // Example: with "show_subsc_dialog" set to "exit", tag "exit" is shown and "app_open"
            // is not, while a tag such as "settings" is shown regardless.
            val isEnabledInSettings = settings.getString("show_subsc_dialog") == paywallTag

            // Premium switched off, settings not yet loaded, or a gated tag not named: the
            // listener gets true at once, as if the paywall had been passed.
            if (!isPremiumEnabled || !isDataReady || (!isVisibleByTag && !isEnabledInSettings)) {
                listener?.onResult(true)
                return
            }

            // Create dialog based on remote parameter "premium_design_name"
            val designName = settings.getString("premium_design_name")
            // An unknown design name returns without adding a dialog and without calling the
            // listener.
            val premiumFragment: PremiumPaywallFragment<*> = when (designName) {
                "classic_x"         -> PremiumFragmentB()
                "classic"           -> PremiumFragmentA()
                "compact"           -> CompactPaywallFragment()
                else                -> return
            }

            // The listener goes into a field, while tag and flag travel in arguments, where
            // onCreate reads them.
            premiumFragment.setDismissListener(listener)
            premiumFragment.arguments = bundleOf(
                "admostTag" to paywallTag,
                "free_trial_animation_enabled" to freeTrialAnimationEnabled
                                       )

            val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
            // Added with no container, so it appears as a dialog; commit is asynchronous, so the
            // fragment starts on a later main-thread pass.
            fragmentTransaction.add(premiumFragment, premiumFragment.tag)
            fragmentTransaction.commit()
        }
    }

    /**
     * Handles the profile fetched after a purchase or restore: it may switch the selected AiModel
     * for users on a free trial and, when the profile lacks a customer user id, identifies it with
     * a stored or generated device id.
     */
    class ProfileResultCallback(
        private val context: Context?,
        private val lifecycleScope: LifecycleCoroutineScope
                               ) : ResultCallback<AdaptyProfile> {

        override fun onResult(result: AdaptyResult<AdaptyProfile>) {
            handleResult(result)
        }

        fun handleResult(result: AdaptyResult<AdaptyProfile>) {
            // The liveness check stops work for a dead context, and the following elvis gives a
            // non-null Context for the rest of the method.
            if (!context.isContextAlive()) return
            
            val safeContext = context ?: return
            val dbProvider = DatabaseProvider(safeContext)

            (result as? AdaptyResult.Success<AdaptyProfile>)?.let { successResult ->
                val profile = successResult.value

                // Failure results skip the whole block, so neither the model check nor identify
                // runs.
                checkTrialSubscription(safeContext, profile)

                val customerId = profile.customerUserId
                // A blank id counts as missing, just like null.
                val needToSetCustomerId = customerId == null || customerId.isBlank()

                if (needToSetCustomerId) {
                    // Database work runs on the IO dispatcher inside the given lifecycleScope, so
                    // it is cancelled if that lifecycle ends first.
                    lifecycleScope.launch(Dispatchers.IO) {

                        val dbUser = dbProvider.getUser()
                        // Prefers the device id stored on the user row; without a row, or with a
                        // null id there, a generated install id is used.
                        val deviceId = dbUser?.deviceId
                                       ?: InstallIdGenerator.obtainInstallId(safeContext)

                        Adapty.identify(deviceId) { error ->
                            logIdentifyResult(dbUser, error)
                        }

                        // Only an existing user row is updated; without one the id is used for
                        // identify but not stored.
                        if (dbUser != null) {
                            dbUser.deviceId = deviceId
                            dbProvider.saveUser(dbUser)
                        }
                    }
                }
            }
        }

        private fun checkTrialSubscription(context: Context, profile: AdaptyProfile) {
            // Only the "premium" access level counts; missing or inactive leaves the model
            // unchanged.
            val premiumAccessLevel = profile.accessLevels["premium"]
            val hasPremiumAccess = premiumAccessLevel?.isActive == true

            DebugLog.log(
                "hasPremiumAccess: $hasPremiumAccess / userInfo : $premiumAccessLevel",
                "TrialTest_"
            )

            if (!hasPremiumAccess) {
                DebugLog.log(
                    "No premium access found, keeping default model: ${AiModel.selected.name}",
                    "TrialTest_"
                )
                return
            }

            DebugLog.log(
                "checkTrialSubscriptionAndUpdateModel: has premium access level",
                "TrialTest_"
            )

            // Log every subscription of the profile
            profile.subscriptions.values.forEach { sub ->
                DebugLog.log(" subsc : $sub", "TrialTest_")
            }

            // A trial is any active subscription whose active introductory offer type is
            // "free_trial".
            val hasTrialSubscription = profile.subscriptions.values.any { subscription ->
                subscription.isActive &&
                        subscription.activeIntroductoryOfferType == "free_trial"
            }

            DebugLog.log("hasTrialSubscription : $hasTrialSubscription", "TrialTest_")

            if (!hasTrialSubscription) {
                DebugLog.log(
                    "Premium user found but no trial subscription detected",
                    "TrialTest_"
                )
                return
            }

            // Reached only for users with active premium access and an active free trial.
            updateLLModelFromPaywallSettings(context)
        }

        private fun updateLLModelFromPaywallSettings(context: Context) {
            val billingManager = BillingManager.getInstance(context)
            val defaultModelName = billingManager.getString("default_model_name")

            DebugLog.log("defaultModelName : $defaultModelName", "TrialTest_")

            // A blank remote name leaves the current model in place.
            if (defaultModelName.isBlank()) return

            try {
                // valueOf throws for a name that matches no constant; the catch logs it and the
                // previous model stays selected.
                AiModel.selected = AiModel.valueOf(defaultModelName)
                DebugLog.log(
                    "defaultLLModel updated to $defaultModelName",
                    "TrialTest_"
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                DebugLog.error(ex.message ?: "Unknown error", "TrialTest_")
            }
        }

        private fun logIdentifyResult(dbUser: User?, error: AdaptyError?) {
            // An error with a message is logged as an error; otherwise success is logged with the
            // user row's device id, which is null when there is no row.
            val exceptionMessage = error?.message
            if (exceptionMessage != null) {
                DebugLog.error(exceptionMessage, "Adapty_")
            } else {
                DebugLog.log(
                    "setting id is successful : ${dbUser?.deviceId}",
                    "Adapty_"
                )
            }
        }
    }
}
