/*
 * Connects the Adapty subscription SDK with Adjust attribution, Firebase identifiers and AdMost
 * revenue tracking, all through one singleton. activate must run first, at app start: it starts
 * Adapty and the Adjust tracker, then sends attribution and device identifiers to Adapty through
 * async callbacks. Paywall products are loaded by fetchOffering, bought through purchase or
 * makePurchase, and restored by restorePurchases. Each of these paths logs request, success or
 * error analytics events and reports back through a BillingBase listener. Premium status is always
 * read from the "premium" access level of the Adapty profile, and a confirmed premium purchase or
 * restore turns ads off through BillingManager.
 */
package premium.billing

import utils.ActivityUtils
import utils.DebugLog
import app.common.RemoteSettings
import identity.AnonymousIds
import analytics.Analytics
import appcontext.AppContextHolder
import attribution.AdjustTracker
import androidx.core.os.bundleOf
import premium.R
import billing.BillingManager
import paywall.BillingBase
import admost.sdk.base.AdMost
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.core.util.Consumer
import com.adapty.Adapty
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyLogLevel
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.adjust.sdk.Adjust
import com.adjust.sdk.OnAttributionChangedListener
import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.google.firebase.analytics.FirebaseAnalytics
import java.math.BigDecimal

object AdaptyHelper : BillingBase() {

    /**
     * Maps ISO currency codes to display symbols. Several codes share one symbol (SEK, NOK and DKK
     * all map to "kr"), so a symbol alone cannot identify the currency, and a code that is not
     * listed has no entry.
     */
    private val CURRENCY_SYMBOLS = mapOf(
        "EUR" to "€",
        "EURO" to "€",
        "USD" to "$",
        "GBP" to "£",
        "JPY" to "¥",
        "CNY" to "¥",
        "INR" to "₹",
        "AUD" to "A$",
        "CAD" to "C$",
        "CHF" to "CHF",
        "SGD" to "S$",
        "HKD" to "HK$",
        "KRW" to "₩",
        "BRL" to "R$",
        "ZAR" to "R",
        "RUB" to "₽",
        "MXN" to "Mex$",
        "IDR" to "Rp",
        "TRY" to "₺",
        "THB" to "฿",
        "AED" to "د.إ",
        "SAR" to "﷼",
        "MYR" to "RM",
        "PHP" to "₱",
        "VND" to "₫",
        "NGN" to "₦",
        "PLN" to "zł",
        "SEK" to "kr",
        "NOK" to "kr",
        "DKK" to "kr",
        "HUF" to "Ft",
        "CZK" to "Kč",
        "ILS" to "₪",
        "ARS" to "AR$",
        "CLP" to "CLP$",
        "COP" to "COL$",
        "PEN" to "S/",
        "NZD" to "NZ$",
        "EGP" to "E£",
        "BDT" to "৳",
        "PKR" to "₨",
        "KWD" to "KD",
        "QAR" to "QR",
        "BHD" to "BD",
        "OMR" to "OMR",
        "LKR" to "Rs",
        "KES" to "KSh",
        "GHS" to "GH₵",
        "TWD" to "NT$",
        "UAH" to "₴",
        "RON" to "lei"
    )

    /**
     * token is a string resource id holding the Adjust app token, not the token itself. Adapty is
     * activated before any attribution or identifier call below, because those calls go to the
     * Adapty SDK.
     */
    fun activate(
        app: Application,
        adaptySdkKey: String,
        token: Int,
        mainActivity: Class<*>,
        defaultPlacementId: String?,
        isMainClass: Boolean = true,
        adjustRevenueMap: HashMap<String, String> = HashMap(),
        debugToken: String? = null,
        attributionListener: OnAttributionChangedListener? = null,
        deeplinkListener: OnDeferredDeeplinkResponseListener? = null
    ) {
        // Throws if the resource id does not exist, before either SDK is started.
        val appToken = app.getString(token)
        val adjustBuilder = AdjustTracker.Builder(app, mainActivity, defaultPlacementId)
        val adaptyConfig = AdaptyConfig.Builder(adaptySdkKey).build()
        Adapty.activate(
            app,
            adaptyConfig
        )
        Adapty.setLogLevel(AdaptyLogLevel.VERBOSE)
        AdjustTracker.setDebug(true)

        // The apply block changes the builder only when needed: session tracking only for the main
        // class, and the revenue map only when the caller passed entries.
        adjustBuilder.setAppToken(appToken, debugToken)
            .apply {
                if (isMainClass) enableSessionTracking()
                if (adjustRevenueMap.isNotEmpty())
                    setRevenueMap(adjustRevenueMap)
            }
            .setAttributionListener { attribution ->
                Adapty.updateAttribution(
                    attribution!!,
                    "adjust"
                ) { adaptyError ->
                    adaptyError?.printStackTrace()
                }
                // The caller's listener runs after the attribution is forwarded to Adapty. The
                // forward dereferences attribution with !!, so a null attribution throws before
                // the caller's listener is reached.
                attributionListener?.onAttributionChanged(attribution)
            }
            .setDeeplinkListener(
                deeplinkListener
            ).start()

        DebugLog.log("adjust init completed", "Adjust")
        // The Adjust device id arrives asynchronously and a null id is dropped. A non-null id goes
        // both to the app's Analytics and to Adapty as "adjust_device_id".
        Adjust.getAdid {
            it ?: return@getAdid
            DebugLog.log("adjust ad Id : $it", "Adjust")
            val analytics = Analytics.get(AppContextHolder.context)
            analytics.setAdId(it)
            Adapty.setIntegrationIdentifier("adjust_device_id", it) {
                // errors are ignored
            }
        }
        // Unlike the Adjust and Firebase identifiers, this one is read synchronously and sent
        // without a null check.
        Adapty.setIntegrationIdentifier(
            "facebook_anonymous_id",
            AnonymousIds.getAnonymousId(app)
        ) {
            // errors are ignored
        }
        //adjust attribution
        Adjust.getAttribution { attribution ->
            attribution ?: return@getAttribution
            Adapty.updateAttribution(
                attribution,
                "adjust"
            ) {
                // errors are ignored
            }
        }
        // appInstanceId is a Firebase Task. Only a non-null success value reaches Adapty, and a
        // failure is only printed.
        FirebaseAnalytics.getInstance(app).appInstanceId
            .addOnSuccessListener {
                it ?: return@addOnSuccessListener
                Adapty.setIntegrationIdentifier(
                    "firebase_app_instance_id",
                    it
                ) {
                    // errors are ignored
                }
            }
            .addOnFailureListener {
                it.printStackTrace()
            }
    }

    /**
     * A profile with no "premium" entry counts as not premium, the same as an inactive one.
     */
    private fun hasActivePremium(adaptyProfile: AdaptyProfile): Boolean {
        val premium = adaptyProfile.accessLevels["premium"] ?: return false
        return premium.isActive
    }

    /**
     * The result goes through the consumer, not a return value. It is null when the profile fetch
     * fails, when there is no network, or when the profile has no subscriptions. Only the first
     * vendor id in the subscriptions map is used, for example sku=yearly_sub plus this app's
     * package name.
     */
    fun getManagementUri(context: Context, managementUri: Consumer<Uri?>) {
        Adapty.getProfile { profileResult ->
            if (profileResult is AdaptyResult.Success) {
                if (!ActivityUtils.isNetworkAvailable(context)) {
                    managementUri.accept(null)
                    return@getProfile
                }
                val vendorIds = profileResult.value.subscriptions.values.map {
                    it.vendorProductId
                }
                val firstVendorId = vendorIds.firstOrNull()
                if (firstVendorId != null) {
                    managementUri.accept(
                        Uri.parse(
                            "https://play.google.com/store/account/subscriptions?sku=$firstVendorId&package=${context.applicationContext.packageName}"
                        )
                    )
                } else {
                    managementUri.accept(null)
                }
            } else {
                managementUri.accept(null)
            }
        }
    }

    /**
     * time_past is the elapsed time in milliseconds since the request started. For example, a
     * start 1500 ms ago logs 1500.
     */
    private fun reportOfferingError(startedAt: Long) {
        val analytics = Analytics.get(AppContextHolder.context)
        analytics.logEvent(
            "get_offering_error",
            bundleOf("time_past" to (System.currentTimeMillis() - startedAt))
        )
    }

    /**
     * With no network this returns without calling the listener at all, so callers must not wait
     * on it. Loading takes two async steps: first the paywall for the placement, then its
     * products. Every outcome logs one analytics event and calls onSuccess or onError once.
     */
    fun fetchOffering(
        context: Context?, listener: BillingBase.OfferingListener?, placementId: String, event: String?
    ) {
        if (!ActivityUtils.isNetworkAvailable(context)) return
        val startedAt = System.currentTimeMillis()
        val mainPlacement = "paywall_placement_id"
        val analytics = Analytics.get(AppContextHolder.context)

        analytics.logEvent("get_offering_request", null)
        val manager = BillingManager.getInstance(context!!)
        // a blank remote value falls back to the given placement id
        val placement = manager.getString(event ?: mainPlacement).ifBlank { placementId }
        DebugLog.log("placement : $placement", "PremiumHelper")
        Adapty.getPaywall(placement) { paywallResult ->
            when (paywallResult) {
                is AdaptyResult.Success -> {
                    Adapty.getPaywallProducts(paywallResult.value) { productsResult ->
                        when (productsResult) {
                            is AdaptyResult.Success -> {
                                analytics.logEvent(
                                    "get_offering_success",
                                    bundleOf("time_past" to (System.currentTimeMillis() - startedAt))
                                )
                                listener?.onSuccess(productsResult.value)
                            }

                            is AdaptyResult.Error -> {
                                // Logs the same event as reportOfferingError, but here the
                                // listener also receives the SDK error message.
                                analytics.logEvent(
                                    "get_offering_error",
                                    bundleOf("time_past" to (System.currentTimeMillis() - startedAt))
                                )
                                listener?.onError(productsResult.error.message)
                            }

                            else -> {
                                reportOfferingError(startedAt)
                                listener?.onError(null)
                            }
                        }
                    }
                }

                is AdaptyResult.Error -> {
                    reportOfferingError(startedAt)
                    listener?.onError(paywallResult.error.message)
                }

                else -> {
                    reportOfferingError(startedAt)
                    listener?.onError(null)
                }
            }
        }

    }

    /**
     * Throws ClassCastException if product is not an AdaptyPaywallProduct, because the cast is
     * unchecked against the Any parameter.
     */
    override fun purchase(
        activity: Activity,
        product: Any,
        listener: BillingBase.PurchaseListener,
        debugName: String?
    ) {
        makePurchase(activity, product as AdaptyPaywallProduct, listener, debugName)
    }

    /**
     * Outcome handling: Pending calls no listener method at all. A completed purchase whose
     * profile lacks active premium is reported as onError(null). A user cancel and an SDK error
     * are also reported as onError(null) and told apart only by their analytics events.
     */
    fun makePurchase(
        context: Activity, pack: AdaptyPaywallProduct,
        subscribeListener: BillingBase.PurchaseListener,
        debugName: String?
    ) {
        val analytics = Analytics.get(AppContextHolder.context)
        analytics.logEvent("subscribe_request", null)
        Adapty.makePurchase(context, pack) { purchaseResult ->
            if (purchaseResult is AdaptyResult.Success) {
                when (val value = purchaseResult.value) {
                    AdaptyPurchaseResult.Pending -> {}
                    is AdaptyPurchaseResult.Success -> {
                        // Ads are switched off and AdMost is notified before onSuccess, so the
                        // listener sees the updated ads state. An exception thrown from the AdMost
                        // tracking prevents onSuccess.
                        if (hasActivePremium(value.profile)) {
                            if (ActivityUtils.isAdsEnabled(context))
                                BillingManager.getInstance(context).setAdsEnabled(false)
                            analytics.logEvent("subscribe_success", null)
                            trackPurchaseWithAdMost(context, value, pack, debugName)
                            subscribeListener.onSuccess()
                        } else subscribeListener.onError(null)
                    }

                    AdaptyPurchaseResult.UserCanceled -> {
                        subscribeListener.onError(null)
                        analytics.logEvent("subscribe_user_cancelled", null)
                    }
                }
            } else {
                subscribeListener.onError(null)
                analytics.logEvent(
                    "subscribe_error",
                    null
                )
            }
        }
    }


    /**
     * A successful restore without active premium is still an error for the listener, and it gets
     * the localized restore_no_subscription text. An SDK failure passes the SDK message instead.
     */
    fun restorePurchases(activity: Activity, listener: BillingBase.PurchaseListener?) {
        val analytics = Analytics.get(AppContextHolder.context)
        analytics.logEvent("restore_request", null)
        Adapty.restorePurchases { restoreResult ->
            when (restoreResult) {
                is AdaptyResult.Success -> {
                    if (hasActivePremium(restoreResult.value)) {
                        if (ActivityUtils.isAdsEnabled(activity)) BillingManager.getInstance(
                            activity
                        )
                            .setAdsEnabled(false)
                        listener?.onSuccess()
                        analytics.logEvent(
                            "restore_success", null
                        )
                    } else {
                        listener?.onError(activity.getString(R.string.restore_no_subscription))
                        analytics.logEvent(
                            "restore_error", null
                        )
                    }
                }

                is AdaptyResult.Error -> {
                    listener?.onError(restoreResult.error.message)
                    analytics.logEvent(
                        "restore_error", null
                    )
                }
            }
        }
    }

    /**
     * Passes the same key that fetchOffering uses by default when event is null.
     */
    fun fetchPaywallProducts(
        context: Context?, listener: BillingBase.OfferingListener?, placementId: String,
    ) {
        fetchOffering(context, listener, placementId, "paywall_placement_id")
    }

    /**
     * The consumer receives false on any fetch error as well as for a profile without active
     * premium, so false does not mean the status was confirmed.
     */
    fun checkPremium(runnable: Consumer<Boolean>) {
        Adapty.getProfile(AdaptyHelper.ProfileCallback(runnable))
    }

    /**
     * Nested so that it can use the private hasActivePremium. It maps every result to a single
     * accept call.
     */
    class ProfileCallback(private val callback: Consumer<Boolean>) :
        ResultCallback<AdaptyProfile> {
        override fun onResult(result: AdaptyResult<AdaptyProfile>) {
            if (result is AdaptyResult.Success) {
                val adaptyProfile = result.value
                if (hasActivePremium(adaptyProfile)) callback.accept(true)
                else callback.accept(false)
            } else callback.accept(false)
        }
    }

    /**
     * Returns silently when there is no network, when there is no purchase result, or when the
     * remote stop_trackiap4adapty flag is on.
     */
    fun trackPurchaseWithAdMost(
        context: Context,
        purchaseResult: AdaptyPurchaseResult.Success?,
        adaptyPaywallProduct: AdaptyPaywallProduct,
        debugName: String?,
    ) {
        if (!ActivityUtils.isNetworkAvailable(context)) return
        purchaseResult ?: return
        // The premium slot from remote settings becomes a suffix on every AdMost tag.
        val slot = RemoteSettings.obtain(context).premiumSlot
        val priceObj = adaptyPaywallProduct.price
        val manager = BillingManager.getInstance(context)
        // remote switch that turns AdMost IAP tracking off
        if (manager.getBoolean("stop_trackiap4adapty")) return

        // The price is sent in micro units. For example, 4.99 × 1,000,000 gives 4990000.0.
        val price = priceObj.amount.multiply(BigDecimal.valueOf(1000000L)).toDouble()
        val currency = priceObj.currencyCode
        val admostTags = if (debugName != null) arrayOf(debugName) else arrayOf()
        // Throws NullPointerException when no debugName is given and AdMost tags are required.
        // This reaches makePurchase's callback before onSuccess.
        if (admostTags.isEmpty() && ActivityUtils.isAdMostTagRequired(context)) {
            throw NullPointerException("requestAndLastPurchaseToAdmost : check your admost tag. it must not be empty or null")
        }
        // Example with slot 2: debugName "yearly" gives the tag "yearly_2", and no debugName gives
        // "premium_2".
        val tags =
            if (admostTags.isEmpty()) arrayOf("premium_$slot") else admostTags.map { "${it}_$slot" }
                .toTypedArray<String>()
        // If the purchase object is null, both the receipt JSON and the signature are passed as
        // null.
        AdMost.getInstance().trackIAP(
            purchaseResult.purchase?.originalJson,
            purchaseResult.purchase?.signature,
            price,
            currency,
            tags,
            false
        )


    }
}
