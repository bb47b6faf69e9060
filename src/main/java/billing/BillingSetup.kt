/*
 * Called with the startup options. When checkPremiumOnStart is set, the store's answer overwrites
 * the stored premium flag; otherwise the flag stands.
 */
package billing

import android.content.Context
import premium.billing.AdaptyHelper
import setup.BillingOptions

/** Brings the stored premium flag in line with the store at start. */
class BillingSetup(private val context: Context) {
    fun start(options: BillingOptions) {
        val manager = BillingManager.getInstance(context)
        if (options.checkPremiumOnStart) AdaptyHelper.checkPremium { manager.setPremium(it) }
    }
}
