/*
 * Checks that fetching paywall products through AdaptyHelper records a request event followed by a
 * success event in Firebase Analytics, read back from the instance's events list.
 */
package analytics

import appcontext.AppContextHolder
import com.adapty.models.AdaptyPaywallProduct
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import paywall.BillingBase
import premium.billing.AdaptyHelper

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventTest {
    @Test
    fun loadingProductsRecordsItsEvents() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        val recorded = FirebaseAnalytics.getInstance(app).events
        // Only events recorded after this count are compared, so events left by earlier tests in
        // the process don't matter.
        val before = recorded.size
        AdaptyHelper.fetchPaywallProducts(app, object : BillingBase.OfferingListener {
            override fun onSuccess(products: List<AdaptyPaywallProduct>?) {}
            override fun onError(error: String?) {}
        }, "placement1")
        // The list is read right after the call returns, so both events must already be recorded
        // by then.
        assertEquals(listOf("get_offering_request", "get_offering_success"), recorded.drop(before).map { it.name })
        // The last event, the success, carries a non-negative elapsed time under time_past.
        assertEquals(true, recorded.last().params!!.getLong("time_past") >= 0)
    }
}
