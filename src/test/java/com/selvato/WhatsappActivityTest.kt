/*
 * Robolectric tests of the WhatsApp flow, entered from the home feature row or by a launch extra.
 * MainActivity only records the intent it starts, so each test reads that intent from the activity
 * shadow, checks its target and builds WhatsappActivity from it. Pages of the flow's ViewPager2
 * are reached through the pager's inner RecyclerView once the wanted position is bound. The third
 * test also uses a started LocalServer, a premium BillingManager and a saved user, then follows
 * the phone page to the opened link and the next visit's redirect.
 */
package com.selvato

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.feature.FeatureOption
import appcontext.AppContextHolder
import backend.LocalServer
import billing.BillingManager
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.User
import com.bridavio.premium.PremiumFragmentA
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.activities.MainActivity
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import storage.ConfigStore
import testutil.io
import testutil.resetDataLayer
import testutil.runUntil

@RunWith(RobolectricTestRunner::class)
class WhatsappActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    // Frames follow the test's clock, so the home screen's endless animations advance with it.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
        // BillingManager's static instance is cleared by reflection, so premium set in one test
        // does not carry into the next.
        BillingManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        resetDataLayer()
    }

    private fun started(main: MainActivity): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept on the first non-null
        // read; reading again would give the next one.
        runUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** Taps the WhatsApp row among the home screen's features; returns what that starts. */
    private fun tapWhatsappRow(main: MainActivity): Intent {
        runUntil { main.findViewById<RecyclerView>(R.id.featureList)?.childCount == FeatureOption.entries.size }
        main.findViewById<RecyclerView>(R.id.featureList)!!.getChildAt(FeatureOption.WHATSAPP_INTEGRATION.ordinal).performClick()
        return started(main)
    }

    private fun flow(intent: Intent): WhatsappActivity {
        assertEquals(WhatsappActivity::class.java.name, intent.component?.className)
        // Built with the captured intent so its extras reach the flow.
        return Robolectric.buildActivity(WhatsappActivity::class.java, intent).setup().get()
    }

    private fun WhatsappActivity.page(position: Int): View {
        // ViewPager2's first child is the RecyclerView holding its pages.
        val pages = binding.pager.getChildAt(0) as RecyclerView
        // A holder exists only once the pager has laid out that position.
        runUntil { pages.findViewHolderForAdapterPosition(position) != null }
        return pages.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun `the WhatsApp row opens the flow, whose first page tells what it does and whose subscribe button shows the paywall`() {
        val flow = flow(tapWhatsappRow(Robolectric.buildActivity(MainActivity::class.java).setup().get()))
        val first = flow.page(0)
        assertEquals(app.getString(R.string.wai_integrate_title), first.findViewById<TextView>(R.id.pageTitle)!!.text.toString())
        assertTrue(first.findViewById<View>(R.id.pageSubtitle)!!.isShown && first.findViewById<View>(R.id.pageImage)!!.isShown)
        // The rate prompt stays hidden when the flow is opened from the row.
        assertEquals(View.GONE, first.findViewById<View>(R.id.txtRate)!!.visibility)
        assertTrue(flow.binding.btnClose.isShown)

        first.findViewById<View>(R.id.btnSubscribe)!!.performClick()
        runUntil { flow.supportFragmentManager.fragments.any { it is PremiumFragmentA } }
        // Showing the paywall also logs this analytics event.
        assertTrue("premium_whatsapp_page_seen" in FirebaseAnalytics.getInstance(app).events.map { it.name })
    }

    @Test
    fun `a premium request from a redirect link opens the voice flow with the rate prompt`() {
        // The extra makes MainActivity start the flow by itself, with no tap.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("ask_user_premium", true)).setup().get()
        val first = flow(started(main)).page(0)
        assertTrue(first.findViewById<View>(R.id.txtRate)!!.isShown && first.findViewById<View>(R.id.btnSubscribe)!!.isShown)
    }

    @Test
    fun `a subscriber's registered number sends the next visit straight to the redirect, whose link opens`() {
        AppContextHolder.context = app
        AppConfig.baseUrl = LocalServer.start().url
        BillingManager.getInstance(app).setPremium(true)
        io { DatabaseProvider.getInstance(app).saveUser(User(deviceId = "device-14", fcmToken = "push-token-14")) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val flow = flow(tapWhatsappRow(main))
        // A subscriber sees no subscribe button on the first page.
        assertEquals(View.GONE, flow.page(0).findViewById<View>(R.id.btnSubscribe)!!.visibility)
        flow.binding.pager.currentItem = 1
        val phone = flow.page(1)
        // A number the phone library cannot read is told apart as invalid, and the page stays.
        phone.findViewById<TextView>(R.id.edtPhone)!!.text = "+"
        phone.findViewById<View>(R.id.btnSend)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil { FirebaseAnalytics.getInstance(app).events.any { it.name == "register_invalid_number" } }
        // A ten-digit number without country code: the opened link and the stored phone number
        // both carry it with a leading 1, and the link's text is the saved user's push token.
        phone.findViewById<TextView>(R.id.edtPhone)!!.text = "2015550123"
        phone.findViewById<View>(R.id.btnSend)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var opened: Intent? = null
        // The link is started from the flow activity, so the intent is read from the flow's
        // shadow.
        runUntil { shadowOf(flow).nextStartedActivity?.also { opened = it } != null }
        assertEquals("https://wa.me/12015550123?text=push-token-14", opened!!.dataString)
        assertEquals("12015550123", ConfigStore.get(app).phoneNumber)

        // With a number stored, the row opens a view intent carrying only the push token as text
        // instead of the flow, and nothing else is started.
        val redirect = tapWhatsappRow(main)
        assertEquals(Intent.ACTION_VIEW, redirect.action)
        assertEquals("https://wa.me/?text=push-token-14", redirect.dataString)
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
