/*
 * Drives the premium dialog on a plain activity, first for a profile without an access level, then
 * after the test buys the yearly plan. Every open shows the dialog, idles the looper so the
 * fragment is attached, and returns the single instance. With premium, the dialog shows the
 * purchase day and the day 365 days later in dd.MM.yyyy form, the yearly label, and links to store
 * subscription management and to the terms page.
 */
package com.bridavio.premium

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import appcontext.AppContextHolder
import com.adapty.Adapty
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.utils.AdaptyResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import resources.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PremiumDialogFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        AppContextHolder.context = app
        // Adapty is activated before each test, ahead of the dialog and the purchase calls.
        Adapty.activate(app, AdaptyConfig.Builder("public_live_key").build())
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun open(): PremiumDialogFragment {
        PremiumDialogFragment.show(activity)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<PremiumDialogFragment>().single()
    }

    @Test
    fun withoutAnAccessLevelSaysInactiveAndWithOneShowsItsDatesAndPeriod() {
        val unpaid = open()
        // Without an access level, the dialog toasts the inactive message and leaves the
        // activation date empty.
        assertEquals(app.getString(subscription.R.string.premium_inactive), ShadowToast.getTextOfLatestToast())
        assertEquals("", unpaid.binding.activatedText.text.toString())
        unpaid.binding.closeButton.performClick()
        // Closing is queued on the looper, so the looper is idled before the dialog is opened
        // again.
        shadowOf(Looper.getMainLooper()).idle()

        // The test's own purchase of the yearly plan gives the profile its "premium" access level.
        var yearly: AdaptyPaywallProduct? = null
        Adapty.getPaywallProducts(com.adapty.models.AdaptyPaywall("placement1")) {
            // The product list comes back in a callback, and the yearly product is picked by its
            // vendor id.
            yearly = (it as AdaptyResult.Success).value.first { product -> product.vendorProductId == "yearly" }
        }
        Adapty.approvePurchases = true
        Adapty.makePurchase(activity, yearly!!) {}

        val dialog = open()
        val now = System.currentTimeMillis()
        // A root locale keeps the digits and field order fixed: today for activation, and today
        // plus 365 days in milliseconds for expiry.
        val day = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT)
        assertEquals(day.format(Date(now)), dialog.binding.activatedText.text.toString())
        assertEquals(day.format(Date(now + TimeUnit.DAYS.toMillis(365))), dialog.binding.expiresText.text.toString())
        assertEquals(app.getString(R.string.subscription_yearly), dialog.binding.durationText.text.toString())

        dialog.binding.manageLink.performClick()
        // The manage link starts a view intent to the store's subscription page, with the product
        // id and this package name as query parameters.
        val manage = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, manage.action)
        assertEquals("https://play.google.com/store/account/subscriptions?sku=yearly&package=${app.packageName}", manage.dataString)
        dialog.binding.termsLink.performClick()
        assertEquals("https://www.company.example/terms-and-conditions/", shadowOf(activity).nextStartedActivity.dataString)
        dialog.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // singleOrNull gives null once the dialog has been removed.
        assertNull(activity.supportFragmentManager.fragments.filterIsInstance<PremiumDialogFragment>().singleOrNull())
    }
}
