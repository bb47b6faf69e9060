/*
 * For a premium user onDone runs at once on the calling thread and no ad is requested; otherwise
 * onDone is wrapped in a Runnable and handed to the ad registry.
 */
package ads

import android.app.Activity
import app.ads.AdModuleRegistry
import billing.BillingManager

/** Shows an interstitial through the ad registry, then goes on; premium users get none. */
object InterstitialManager {
    fun showInterstitial(activity: Activity, onDone: () -> Unit) {
        if (BillingManager.getInstance(activity).isPremium()) onDone()
        else AdModuleRegistry.showInterstitial(Runnable(onDone), null, false)
    }
}
