/*
 * Drives the premium paywall through Robolectric on a plain AppCompatActivity and checks what it
 * shows, which events it logs and what it reports to the listener. Each test starts the same way.
 * The BillingManager singleton is dropped so the shipped defaults are read afresh, the product
 * cache is emptied, and Adapty is activated. Tests can then change one setting through `setting`,
 * which writes into the map of that fresh instance, so it must run before the paywall is opened.
 * Every result the paywall reports lands in `heard`, in order, so one list shows both how many
 * times it reported and with what.
 */
package com.bridavio.premium

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.core.IdRes
import app.core.ResourceIds
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import base.SubscriptionDialog
import billing.BillingManager
import com.adapty.Adapty
import com.adapty.models.AdaptyConfig
import com.google.firebase.analytics.FirebaseAnalytics
import core.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import products.ProductRepository
import testutil.resetDataLayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumPaywallTest {
    /**
     * The Robolectric application, installed as the app context before anything reads settings.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity
    /**
     * Each paywall result in arrival order. Empty means the paywall has not reported yet, which
     * several tests assert.
     */
    private val heard = mutableListOf<Boolean>()
    private val listener = object : SubscriptionDialog.BillingListener<Boolean> {
        override fun onResult(result: Boolean) { heard += result }
    }

    @Before
    fun setUp() {
        // Must come before forgetSettings and Adapty.activate, so that code reaching for the
        // shared context finds this application.
        AppContextHolder.context = app
        forgetSettings()
        // The cache outlives a single test, so it is emptied to stop one test's products leaking
        // into the next.
        ProductRepository.ProductCache.setProducts(emptyList())
        Adapty.activate(app, AdaptyConfig.Builder("public_live_key").build())
        // setup() takes the activity through create, start and resume, so fragment transactions
        // can commit on it.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        forgetSettings()
        resetDataLayer()
    }

    /** The settings are read once per process; a fresh instance reads the shipped defaults again. */
    private fun forgetSettings() =
        BillingManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    /** The test's own remote value for one setting. */
    private fun setting(key: String, value: String) {
        // The map comes back untyped through reflection, so it is cast to the key/value types the
        // settings use.
        @Suppress("UNCHECKED_CAST")
        val values = BillingManager::class.java.getDeclaredField("defaults").apply { isAccessible = true }
            .get(BillingManager.getInstance(app)) as MutableMap<String, String>
        // Writes into the instance that getInstance returns until tearDown clears it, so the
        // paywall opened afterwards reads this value.
        values[key] = value
    }

    /** Runs the main looper; its running animations carry the clock on by some seconds. */
    private fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * singleOrNull also yields null when two matching fragments are attached. The `!!` in
     * openPaywall therefore also fails if a paywall is stacked on another.
     */
    private inline fun <reified T> shown(): T? = activity.supportFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    /**
     * The default tag is the one whose `subsc_chat_…` event names the tests expect.
     */
    private fun openPaywall(tag: String = "subsc_chat"): PremiumFragmentA {
        PremiumPaywallFragment.show(activity, tag, listener)
        // Commits the show transaction now, so the fragment can be looked up on the next line
        // without running the looper.
        activity.supportFragmentManager.executePendingTransactions()
        return shown<PremiumFragmentA>()!!
    }

    /**
     * Logged event names, oldest first, so `last()` and `takeLast` read the most recent ones.
     */
    private fun events() = FirebaseAnalytics.getInstance(app).events.map { it.name }

    /**
     * Vendor product ids in the order the adapter lists them, after its trial filtering.
     */
    private fun displayed(paywall: PremiumFragmentA) =
        (paywall.binding.listView.adapter as PremiumPackagesAdapter).displayedProducts.map { it.vendorProductId }

    @Test
    fun opensTheNamedDesignWithTheStandInsProductsAndSkipsAnExcludedTag() {
        val paywall = openPaywall()
        // Lets the dialog show and the list lay out its rows, so childCount can be checked.
        idle()
        assertTrue(paywall.dialog!!.isShowing)
        assertEquals(2, paywall.binding.listView.childCount)
        // The shipped defaults turn the trial on: the plain weekly plan is hidden, the trial selected.
        assertEquals(listOf("yearly", "weekly_trial"), displayed(paywall))
        assertEquals(app.getString(R.string.premium_title_try_free), paywall.binding.featureFourText.text.toString())
        assertEquals(app.getString(R.string.start_free_trial_then_x_per_period, "$4.99"), paywall.binding.discountText.text.toString())
        assertTrue("premium_subsc_chat_page_seen" in events())

        paywall.dismiss()
        idle()
        // Each design name must open its own fragment class, and each of those must still lay out
        // the same two rows.
        for ((design, screen) in listOf("classic_x" to PremiumFragmentB::class.java, "compact" to CompactPaywallFragment::class.java)) {
            setting("premium_design_name", design)
            PremiumPaywallFragment.show(activity, "subsc_chat", listener)
            idle()
            // Looked up by the shared base class, because the concrete class is exactly what is
            // being checked.
            val opened = activity.supportFragmentManager.fragments.filterIsInstance<PremiumPaywallFragment<*>>().single()
            assertEquals(screen, opened.javaClass)
            assertEquals(2, (opened.requireView().findViewById<RecyclerView>(IdRes.listView)!!.childCount))
            opened.dismiss()
            idle()
        }

        // Cleared so that only the result of the excluded tag is counted.
        heard.clear()
        PremiumPaywallFragment.show(activity, "exit", listener)
        idle()
        // For "exit", show() reports true straight away and attaches no fragment.
        assertEquals(listOf(true), heard)
        assertNull(shown<PremiumPaywallFragment<*>>())
    }

    @Test
    fun trialSwitchRefiltersAndARowTapSelectsItsPackage() {
        val paywall = openPaywall()
        // Turning the trial off swaps weekly_trial for the plain weekly plan and switches both
        // texts to their non-trial strings.
        paywall.binding.toggleSwitch.performClick()
        idle()
        assertFalse(paywall.binding.toggleSwitch.isChecked)
        assertEquals(listOf("yearly", "weekly"), displayed(paywall))
        assertEquals(app.getString(R.string.premium_limited_timeOffer), paywall.binding.featureFourText.text.toString())
        assertEquals(app.getString(R.string.continue_purchase), paywall.binding.discountText.text.toString())

        val adapter = paywall.binding.listView.adapter as PremiumPackagesAdapter
        // Selection stays on the first row after refiltering. Tapping row 1 moves it to weekly and
        // logs `<tag>_product_<id>_clicked`.
        assertEquals("yearly", adapter.currentSelection!!.vendorProductId)
        paywall.binding.listView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals("weekly", adapter.currentSelection!!.vendorProductId)
        assertEquals("subsc_chat_product_weekly_clicked", events().last())
    }

    @Test
    fun priceButtonFailsUnpaidAndAfterTheTestsOwnPurchaseThanksClosesAndReportsPremium() {
        val paywall = openPaywall()
        // With purchases not approved, the price button shows the default error and leaves
        // everything as it was: no premium, dialog open, no result.
        paywall.binding.discountText.performClick()
        idle()
        assertEquals(app.getString(errors.ErrorMessages.DEFAULT), ShadowToast.getTextOfLatestToast())
        assertFalse(BillingManager.getInstance(app).isPremium())
        assertTrue(paywall.dialog!!.isShowing)
        assertTrue(heard.isEmpty())

        // Lets the Adapty purchase succeed. The same tap then thanks the user, closes the paywall
        // and reports true once.
        Adapty.approvePurchases = true
        paywall.binding.discountText.performClick()
        idle()
        assertEquals(app.getString(R.string.thanks_for_purchase), ShadowToast.getTextOfLatestToast())
        assertNull(shown<PremiumFragmentA>())
        assertEquals(listOf(true), heard)
        assertTrue(BillingManager.getInstance(app).isPremium())
    }

    @Test
    fun restoreWithoutAPurchaseShowsTheRestoreError() {
        val paywall = openPaywall()
        // The footer is the restore action. With nothing bought, it only shows the restore error
        // and keeps the paywall open.
        paywall.binding.footerText.performClick()
        idle()
        assertEquals(app.getString(R.string.err_restore_purchase), ShadowToast.getTextOfLatestToast())
        assertTrue(paywall.dialog!!.isShowing)
    }

    @Test
    fun closeAfterItsDelayOrBackReportsNotPremium() {
        val paywall = openPaywall()
        // The X shows, faintly, only once premium_dialog_dismiss_btn_delay_milliseconds have passed.
        assertEquals(0f, paywall.binding.iconImage.alpha)
        // 3000 ms clears the delay setting, and the X then appears at alpha 0.2 rather than fully
        // opaque.
        idle(3000)
        assertEquals(0.2f, paywall.binding.iconImage.alpha)
        paywall.binding.iconImage.performClick()
        idle()
        assertEquals(listOf(false), heard)
        assertTrue("subsc_chat_paywall_page_closed" in events())
        assertNull(shown<PremiumFragmentA>())

        // Back on a new paywall reports false as well, so two falses are heard in total.
        openPaywall().dialog!!.onBackPressed()
        idle()
        assertEquals(listOf(false, false), heard)
        assertNull(shown<PremiumFragmentA>())
    }

    @Test
    fun closingAppOpenWithTheRejectOfferOpensItAndItsRejectButtonCloses() {
        // With the reject offer on, closing the app_open paywall reports nothing. It opens
        // RejectDialogFragment and logs these three events in this order.
        setting("paywall_reject_offer_active", "true")
        openPaywall("app_open").also { idle() }.binding.iconImage.performClick()
        idle()
        assertTrue(heard.isEmpty())
        assertEquals(listOf("app_open_premium_dismiss_to_reject", "app_open_premium_dismiss", "reject_dialog_showed"), events().takeLast(3))
        val reject = shown<RejectDialogFragment>()!!
        // The trial button's label is formatted with "3".
        assertEquals(app.getString(ResourceIds.trialButtonText, "3"), reject.binding.trialButton.text.toString())

        // Only the reject button reports false, and it closes the offer.
        reject.binding.rejectButton.performClick()
        idle()
        assertEquals(listOf(false), heard)
        assertNull(shown<RejectDialogFragment>())
    }

    @Test
    fun termsAndPrivacyOpenABrowser() {
        val paywall = openPaywall()
        paywall.binding.noteText.performClick()
        // nextStartedActivity removes the intent it returns, so the second call below yields the
        // privacy intent and not the terms one again.
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("https://www.paywall-owner.example/terms-and-conditions/", terms.dataString)
        paywall.binding.featureFiveText.performClick()
        assertEquals("https://www.paywall-owner.example/privacy-policy/", shadowOf(activity).nextStartedActivity.dataString)
    }
}
