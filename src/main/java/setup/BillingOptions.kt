/*
 * Billing settings whose only factory turns the start-up premium check on.
 */
package setup

class BillingOptions private constructor(val checkPremiumOnStart: Boolean) {
    companion object {
        fun create() = BillingOptions(checkPremiumOnStart = true)
    }
}
