// Stand-in for the AdMost ads SDK (an ad network that cannot be reached here). It shows no ads and
// keeps the in-app purchases reported to it.
package admost.sdk.base

class AdMost private constructor() {
    class TrackedPurchase(val originalJson: String?, val signature: String?, val price: Double, val currency: String, val tags: Array<String>)

    val trackedPurchases = mutableListOf<TrackedPurchase>()

    /** The full-screen ad: whether one has arrived and whether it is on screen; nothing arrives from here. */
    var interstitialLoaded = false
    var interstitialShowing = false

    fun trackIAP(originalJson: String?, signature: String?, price: Double, currency: String, tags: Array<String>, isTest: Boolean) {
        trackedPurchases += TrackedPurchase(originalJson, signature, price, currency, tags)
    }

    /** Ends the full-screen ad: it leaves the screen and is used up. */
    fun closeInterstitial() {
        interstitialShowing = false
        interstitialLoaded = false
    }

    companion object {
        private val instance = AdMost()

        @JvmStatic
        fun getInstance() = instance
    }
}
