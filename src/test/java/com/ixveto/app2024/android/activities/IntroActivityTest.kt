/*
 * Starts IntroActivity in Robolectric and checks where it sends the user. A new unpaid user goes
 * to onboarding with the launch extras. A user who already bought goes to the main screen. A view
 * link is either stored in DeferredLinkManager or, for a redirect link, forwarded to LocalServer.
 * The first test also checks what the application set up at start: the deferred-link manager, the
 * notification content and the notification channel. `nextStarted` waits for the launch because
 * the intro routes only after background work finishes.
 */
package com.ixveto.app2024.android.activities

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import backend.LocalServer
import config.AppConfig
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.utils.AdaptyResult
import com.ixveto.app2024.android.AIChatBotApp
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.activities.onboarding.OnboardingActivity
import app.deeplink.DeferredLinkManager
import app.res.ResourceIdsGroupB
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.User
import com.bridavio.premium.PremiumPaywallFragment
import notifications.AppNotifications
import prefs.PrefStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.io
import testutil.resetDataLayer
import testutil.runUntil

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {

    /** Runs the main looper (and lets Room's threads work) until the activity has started the next one. */
    private fun nextStarted(activity: Activity): Intent {
        // Captured inside the predicate because nextStartedActivity removes what it returns, so a
        // second call would not see the same intent.
        var next: Intent? = null
        runUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun `the app starts its services and the launcher routes a new unpaid user to onboarding with the extras`() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AIChatBotApp)
        assertNotNull(DeferredLinkManager.instance)
        assertEquals(app.getString(ResourceIdsGroupB.notificationTitle), AppNotifications.content?.title)
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(AppNotifications.CHANNEL_ID))

        val launch = Intent(app, IntroActivity::class.java).putExtra("campaign", "spring")
        val intro = Robolectric.buildActivity(IntroActivity::class.java, launch).setup().get()
        val next = nextStarted(intro)

        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        assertEquals("spring", next.getStringExtra("campaign"))
        // CLEAR_TOP is tested as one bit within the flags, so other flags may also be set.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun `a user whose own purchase made them premium goes to the main screen, on home without the paywall`() {
        val buyer = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The purchase is recorded under this install id, which IntroActivity later checks.
        PrefStore(buyer).saveInstallId("buyer-1")
        Adapty.approvePurchases = true
        var products: List<AdaptyPaywallProduct> = emptyList()
        // `products` is used on the next statement, so these Adapty callbacks must run before
        // getPaywall returns.
        Adapty.getPaywall("placement1") { paywall ->
            Adapty.getPaywallProducts((paywall as AdaptyResult.Success<AdaptyPaywall>).value) {
                products = (it as AdaptyResult.Success).value
            }
        }
        Adapty.makePurchase(buyer, products.first()) {}

        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val next = nextStarted(intro)
        assertEquals(MainActivity::class.java.name, next.component?.className)

        // The main screen is built from the routed intent, so it sees whatever extras the intro
        // passed.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // An INVISIBLE premium card is how the main screen marks the user as premium, and no
        // paywall fragment may open.
        runUntil { main.findViewById<View>(R.id.cardPremium)?.visibility == View.INVISIBLE }
        assertTrue(main.findViewById<View>(R.id.header)!!.isShown)
        assertTrue(main.supportFragmentManager.fragments.none { it is PremiumPaywallFragment<*> })
    }

    @Test
    fun `a plain link goes to the deferred-link manager and a redirect link carries ask_user_premium on`() {
        val plain = Uri.parse("aichat://offer/42")
        nextStarted(Robolectric.buildActivity(IntroActivity::class.java, Intent(Intent.ACTION_VIEW, plain)).setup().get())
        // A link that is not a redirect is kept as the deferred link.
        assertEquals(plain, DeferredLinkManager.deferredLink)

        val server = LocalServer.start()
        AppConfig.baseUrl = server.url
        // Clears stored data so that only the user saved next exists when the redirect link is
        // handled.
        resetDataLayer()
        // The redirect is reported under this user's push token, which is "push-9", not under the
        // device id.
        io { DatabaseProvider.getInstance(RuntimeEnvironment.getApplication()).saveUser(User(deviceId = "device-9", fcmToken = "push-9")) }
        val link = Uri.parse("aichat://app/wa/redirect?recipient=15550100")
        val next = nextStarted(Robolectric.buildActivity(IntroActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get())

        // A redirect link still opens a screen, with ask_user_premium set to true.
        assertTrue(next.getBooleanExtra("ask_user_premium", false))
        runUntil { server.redirectRecipients["push-9"] == "15550100" }
        // The redirect link does not replace the plain link stored earlier.
        assertEquals(plain, DeferredLinkManager.deferredLink)
    }
}
