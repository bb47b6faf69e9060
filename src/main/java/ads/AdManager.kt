/*
 * Answers from the AdMost singleton on every call, so loaded and showing reflect the moment of
 * asking rather than a stored copy. get always returns the same single instance.
 */
package ads

import admost.sdk.base.AdMost
import android.content.Context

/** The full-screen ad, as the ad network reports it: whether one is loaded, and whether it is showing. */
class AdManager private constructor() {
    private val ads get() = AdMost.getInstance()

    fun isLoaded() = ads.interstitialLoaded

    fun isActive() = ads.interstitialShowing

    fun close() = ads.closeInterstitial()

    companion object {
        private val instance = AdManager()

        fun get(context: Context) = instance
    }
}
