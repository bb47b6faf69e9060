// Stand-in for the Adapty SDK's models (see com.adapty.Adapty): only the members the app reads.
package com.adapty.models

import java.math.BigDecimal
import java.util.Date

class AdaptyConfig private constructor(val apiKey: String) {
    class Builder(private val apiKey: String) {
        fun build() = AdaptyConfig(apiKey)
    }
}

class AdaptyProfileParameters private constructor(val customAttributes: Map<String, Any?>) {
    class Builder {
        private val attributes = mutableMapOf<String, Any?>()
        fun withCustomAttribute(key: String, value: String?) = apply { attributes[key] = value }
        fun build() = AdaptyProfileParameters(attributes.toMap())
    }
}

class AdaptyPaywall(val placementId: String)

enum class AdaptyEligibility { ELIGIBLE, NOT_ELIGIBLE }

enum class AdaptyPeriodUnit { DAY, WEEK, MONTH, YEAR }

class AdaptyPaywallProduct(
    val vendorProductId: String,
    val price: Price,
    val subscriptionDetails: SubscriptionDetails?,
) {
    class Price(val amount: BigDecimal, val localizedString: String, val currencyCode: String, val currencySymbol: String)
    class Period(val unit: AdaptyPeriodUnit, val numberOfUnits: Int)
    class Phase(val subscriptionPeriod: Period)
    class SubscriptionDetails(
        val subscriptionPeriod: Period,
        val introductoryOfferPhases: List<Phase>,
        val introductoryOfferEligibility: AdaptyEligibility,
    )
}

data class AdaptyProfile(
    val customerUserId: String?,
    val accessLevels: Map<String, AccessLevel>,
    val subscriptions: Map<String, Subscription>,
) {
    data class AccessLevel(val isActive: Boolean, val activatedAt: Date, val expiresAt: Date?)
    data class Subscription(val isActive: Boolean, val activeIntroductoryOfferType: String?, val vendorProductId: String)
}

sealed class AdaptyPurchaseResult {
    class Success(val profile: AdaptyProfile, val purchase: Purchase?) : AdaptyPurchaseResult()
    object UserCanceled : AdaptyPurchaseResult()
    object Pending : AdaptyPurchaseResult()

    /**
     * The SDK passes Google Play Billing's Purchase here; this class keeps only its JSON and
     * signature.
     */
    class Purchase(val originalJson: String, val signature: String)
}
