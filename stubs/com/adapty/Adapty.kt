// Stand-in for the Adapty SDK (billing and paywalls), which needs Google Play and Adapty's servers.
// It answers unpaid: the profile has no active access level and a purchase fails, unless a test
// itself approves purchases (approvePurchases). It offers a small product list for any placement.
package com.adapty

import android.app.Activity
import android.content.Context
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyEligibility
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyProfileParameters
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyLogLevel
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ErrorCallback
import com.adapty.utils.ResultCallback
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.TimeUnit

object Adapty {
    private var profile = AdaptyProfile(null, emptyMap(), emptyMap())
    private val attributes = mutableMapOf<String, Any?>()

    /** Only a test sets this: while it is false, every purchase fails as in a store that is not reachable. */
    @JvmStatic
    var approvePurchases = false

    /**
     * The config is ignored: unlike the SDK, which connects to Adapty with its key, this only
     * resets the profile and approvePurchases.
     */
    @JvmStatic
    fun activate(context: Context, config: AdaptyConfig) {
        profile = AdaptyProfile(null, emptyMap(), emptyMap())
        approvePurchases = false
    }

    /**
     * Does nothing here; the SDK sets how much it logs.
     */
    @JvmStatic
    fun setLogLevel(level: AdaptyLogLevel) {}

    /**
     * Every callback in this stub runs at once on the caller's thread, before the call returns;
     * the SDK answers later, once its servers reply.
     */
    @JvmStatic
    fun getProfile(callback: ResultCallback<AdaptyProfile>) = callback.onResult(AdaptyResult.Success(profile))

    @JvmStatic
    fun identify(customerUserId: String, callback: ErrorCallback) {
        profile = profile.copy(customerUserId = customerUserId)
        callback.onResult(null)
    }

    @JvmStatic
    fun updateProfile(params: AdaptyProfileParameters, callback: ErrorCallback) {
        attributes.putAll(params.customAttributes)
        callback.onResult(null)
    }

    @JvmStatic
    fun updateAttribution(attribution: Any, source: String, callback: ErrorCallback) {
        attributes["attribution_$source"] = attribution
        callback.onResult(null)
    }

    @JvmStatic
    fun setIntegrationIdentifier(key: String, value: String, callback: ErrorCallback) {
        attributes[key] = value
        callback.onResult(null)
    }

    @JvmStatic
    fun getPaywall(placementId: String, callback: ResultCallback<AdaptyPaywall>) {
        if (placementId.isBlank()) callback.onResult(AdaptyResult.Error(AdaptyError("no placement")))
        else callback.onResult(AdaptyResult.Success(AdaptyPaywall(placementId)))
    }

    /**
     * The same three products come back for any paywall; the SDK gives the products set up for
     * that paywall's placement.
     */
    @JvmStatic
    fun getPaywallProducts(paywall: AdaptyPaywall, callback: ResultCallback<List<AdaptyPaywallProduct>>) {
        callback.onResult(AdaptyResult.Success(listOf(
            product("weekly_trial", "4.99", AdaptyPeriodUnit.WEEK, trialDays = 3),
            product("weekly", "4.99", AdaptyPeriodUnit.WEEK, trialDays = 0),
            product("yearly", "39.99", AdaptyPeriodUnit.YEAR, trialDays = 0),
        )))
    }

    @JvmStatic
    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: ResultCallback<AdaptyPurchaseResult>) {
        if (!approvePurchases) {
            callback.onResult(AdaptyResult.Error(AdaptyError("Billing is not available")))
            return
        }
        val now = System.currentTimeMillis()
        val days = if (product.subscriptionDetails?.subscriptionPeriod?.unit == AdaptyPeriodUnit.YEAR) 365L else 7L
        val trial = product.subscriptionDetails?.introductoryOfferEligibility == AdaptyEligibility.ELIGIBLE
        val expires = Date(now + TimeUnit.DAYS.toMillis(days))
        profile = profile.copy(
            accessLevels = profile.accessLevels + ("premium" to AdaptyProfile.AccessLevel(true, Date(now), expires)),
            subscriptions = profile.subscriptions + (product.vendorProductId to
                    AdaptyProfile.Subscription(true, if (trial) "free_trial" else null, product.vendorProductId)),
        )
        val purchase = AdaptyPurchaseResult.Purchase("{\"productId\":\"${product.vendorProductId}\",\"purchaseTime\":$now}", "")
        callback.onResult(AdaptyResult.Success(AdaptyPurchaseResult.Success(profile, purchase)))
    }

    /**
     * Gives the profile as it stands; the SDK first asks Google Play for the account's purchases.
     */
    @JvmStatic
    fun restorePurchases(callback: ResultCallback<AdaptyProfile>) = callback.onResult(AdaptyResult.Success(profile))

    private fun product(id: String, amount: String, unit: AdaptyPeriodUnit, trialDays: Int): AdaptyPaywallProduct {
        val price = BigDecimal(amount)
        val trial = if (trialDays > 0) listOf(AdaptyPaywallProduct.Phase(AdaptyPaywallProduct.Period(AdaptyPeriodUnit.DAY, trialDays))) else emptyList()
        return AdaptyPaywallProduct(
            id, AdaptyPaywallProduct.Price(price, "$$amount", "USD", "$"),
            AdaptyPaywallProduct.SubscriptionDetails(
                AdaptyPaywallProduct.Period(unit, 1), trial,
                if (trialDays > 0) AdaptyEligibility.ELIGIBLE else AdaptyEligibility.NOT_ELIGIBLE
            )
        )
    }
}
