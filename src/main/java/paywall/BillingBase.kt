/*
 * Declares the purchase entry point, plus callbacks for loading paywall products and for a
 * purchase's outcome. product is typed Any, so its type is left to the implementation.
 */
package paywall

import android.app.Activity
import com.adapty.models.AdaptyPaywallProduct

abstract class BillingBase {

    interface OfferingListener {
        fun onSuccess(products: List<AdaptyPaywallProduct>?)
        fun onError(error: String?)
    }

    interface PurchaseListener {
        fun onSuccess()
        fun onError(error: String?)
    }

    abstract fun purchase(activity: Activity, product: Any, listener: PurchaseListener, debugName: String?)
}
