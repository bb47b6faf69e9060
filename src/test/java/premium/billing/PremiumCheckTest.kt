/*
 * Robolectric tests of AdaptyHelper's premium check, paywall product fetch, purchase and restore.
 * Each test first sets the app context and activates the helper. The helpers turn callback calls
 * into return values, so the callback must run before the call returns, or their !! fails.
 * Adapty.approvePurchases decides whether a purchase succeeds.
 */
package premium.billing

import android.app.Activity
import android.app.Application
import admost.sdk.base.AdMost
import appcontext.AppContextHolder
import billing.BillingManager
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywallProduct
import com.ixveto.app2024.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import paywall.BillingBase

@RunWith(RobolectricTestRunner::class)
class PremiumCheckTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun activate() {
        AppContextHolder.context = app
        AdaptyHelper.activate(app, "public_live_key", R.string.app_name, Activity::class.java, null)
    }

    private fun checkPremium(): Boolean {
        var premium: Boolean? = null
        AdaptyHelper.checkPremium { premium = it }
        return premium!!
    }

    private fun products(): List<AdaptyPaywallProduct> {
        var loaded: List<AdaptyPaywallProduct>? = null
        AdaptyHelper.fetchPaywallProducts(app, object : BillingBase.OfferingListener {
            override fun onSuccess(products: List<AdaptyPaywallProduct>?) { loaded = products }
            // A fetch error fails the test with its message.
            override fun onError(error: String?) = throw AssertionError(error)
        }, "placement1")
        return loaded!!
    }

    private fun purchase(activity: Activity, product: AdaptyPaywallProduct): Boolean {
        var bought: Boolean? = null
        AdaptyHelper.makePurchase(activity, product, object : BillingBase.PurchaseListener {
            override fun onSuccess() { bought = true }
            // An error maps to false, since the first purchase is expected to be refused.
            override fun onError(error: String?) { bought = false }
        }, "onboarding")
        return bought!!
    }

    @Test
    fun unpaidUntilTheTestsOwnPurchaseThenPremium() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val yearly = products().first { it.vendorProductId == "yearly" }
        assertFalse(checkPremium())

        // The purchase is refused while approvePurchases is off, and the user stays unpaid.
        assertFalse(purchase(activity, yearly))
        assertFalse(checkPremium())

        Adapty.approvePurchases = true
        assertTrue(purchase(activity, yearly))
        assertTrue(checkPremium())
        // A successful purchase makes the user premium and turns ads off.
        assertFalse(BillingManager.getInstance(app).isAdsEnabled())
        // AdMost hears the price in micros, tagged with the premium slot of the remote settings.
        val tracked = AdMost.getInstance().trackedPurchases.last()
        // 39,990,000 micros is a price of 39.99; the expected tag is the placement passed to
        // makePurchase followed by _1.
        assertEquals(39_990_000.0, tracked.price, 0.0)
        assertEquals(listOf("onboarding_1"), tracked.tags.toList())
    }

    @Test
    fun restoreWithoutASubscriptionReportsNone() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var message: String? = null
        AdaptyHelper.restorePurchases(activity, object : BillingBase.PurchaseListener {
            // Success would mean something was restored, so it fails the test; the no-subscription
            // message arrives through onError.
            override fun onSuccess() = throw AssertionError("restored")
            override fun onError(error: String?) { message = error }
        })
        assertEquals(app.getString(R.string.restore_no_subscription), message)
    }
}
