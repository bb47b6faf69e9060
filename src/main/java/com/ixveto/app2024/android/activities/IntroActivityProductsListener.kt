/*
 * Receives the result of the intro screen's paywall product fetch. On success it caches the
 * products, using an empty list in place of null. On either outcome it ends the intro activity's
 * loading and logs an analytics event with the whole seconds since loading started.
 */
package com.ixveto.app2024.android.activities

import analytics.Analytics
import appcontext.AppContextHolder
import androidx.core.os.bundleOf
import com.adapty.models.AdaptyPaywallProduct
import paywall.BillingBase
import products.ProductRepository
import java.util.concurrent.TimeUnit

class IntroActivityProductsListener(
    private val activity: IntroActivity
) : BillingBase.OfferingListener {
    override fun onSuccess(products: List<AdaptyPaywallProduct>?) {
        ProductRepository.ProductCache.setProducts(products ?: emptyList())
        activity.finishLoading(true)
        // toSeconds truncates, so 2,900 ms elapsed is logged as '2 secs'.
        val timePassed = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - activity.loadingStartTime())
        Analytics.get(AppContextHolder.context).logEvent(
            "products_loaded_intro",
            bundleOf(
                "time_passed" to "$timePassed secs"
            )
        )
    }

    override fun onError(condition: String?) {
        activity.finishLoading(true)
        val timePassed = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - activity.loadingStartTime())
        // A null condition is logged as 'unknown error'.
        Analytics.get(AppContextHolder.context).logEvent(
            "products_load_intro_error",
            bundleOf(
                "time_passed" to "$timePassed secs",
                "error" to (condition ?: "unknown error")
            )
        )
    }
}
