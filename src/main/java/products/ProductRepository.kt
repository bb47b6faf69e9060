/*
 * Keeps one process-wide list of paywall products in memory. It starts empty, and each setProducts
 * call replaces the whole list.
 */
package products

import com.adapty.models.AdaptyPaywallProduct

object ProductRepository {
    /** The products loaded last (at the intro), so that a paywall can show them at once. */
    object ProductCache {
        private var products: List<AdaptyPaywallProduct> = emptyList()

        fun getProducts() = products

        fun setProducts(products: List<AdaptyPaywallProduct>) {
            this.products = products
        }
    }
}
