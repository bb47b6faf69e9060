package com.selvato

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import backend.LocalServer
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.ConfigStore
import testutil.io
import testutil.resetDataLayer
import testutil.runUntil

@RunWith(RobolectricTestRunner::class)
class WhatsappActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = resetDataLayer()

    private fun mainScreen() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The WhatsApp flow as the main screen opens it, following the started intent. */
    private fun openFlow(main: MainActivity, isVoice: Boolean = false, isFree: Boolean = false): WhatsappActivity {
        main.showWhatsappPopup(isVoice, isFree)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(WhatsappActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(WhatsappActivity::class.java, started).setup().get()
    }

    private fun WhatsappActivity.page(position: Int): View {
        runUntil { (binding.pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) != null }
        return (binding.pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun `the first page tells what the flow does and its subscribe button shows the paywall`() {
        val flow = openFlow(mainScreen())
        val first = flow.page(0)
        assertEquals(app.getString(R.string.wai_integrate_title), first.findViewById<TextView>(R.id.pageTitle)!!.text.toString())
        assertTrue(first.findViewById<View>(R.id.pageSubtitle)!!.isShown && first.findViewById<View>(R.id.pageImage)!!.isShown)
        assertEquals(View.GONE, first.findViewById<View>(R.id.txtRate)!!.visibility)
        assertTrue(flow.binding.btnClose.isShown)

        first.findViewById<View>(R.id.btnSubscribe)!!.performClick()
        runUntil { flow.supportFragmentManager.fragments.any { it is PremiumFragmentA } }
        assertTrue("premium_whatsapp_page_seen" in FirebaseAnalytics.getInstance(app).events.map { it.name })
    }

    @Test
    fun `a voice flow that is free shows the rate prompt and no subscribe button`() {
        val first = openFlow(mainScreen(), isVoice = true, isFree = true).page(0)
        assertTrue(first.findViewById<View>(R.id.txtRate)!!.isShown)
        assertEquals(View.GONE, first.findViewById<View>(R.id.btnSubscribe)!!.visibility)
    }

    @Test
    fun `a registered number sends the next visit straight to the redirect, whose link opens`() {
        AppContextHolder.context = app
        AppConfig.baseUrl = LocalServer.start().url
        io { DatabaseProvider.getInstance(app).saveUser(User(deviceId = "device-14", fcmToken = "push-token-14")) }
        val main = mainScreen()
        val flow = openFlow(main, isFree = true)
        flow.binding.pager.currentItem = 1
        val phone = flow.page(1)
        phone.findViewById<TextView>(R.id.edtPhone)!!.text = "2015550123"
        phone.findViewById<View>(R.id.btnSend)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var opened: Intent? = null
        runUntil { shadowOf(flow).nextStartedActivity?.also { opened = it } != null }
        assertEquals("https://wa.me/12015550123?text=push-token-14", opened!!.dataString)
        assertEquals("12015550123", ConfigStore.get(app).phoneNumber)

        main.showWhatsappPopup(isFree = true)
        runUntil { shadowOf(main).peekNextStartedActivity() != null }
        val redirect = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, redirect.action)
        assertEquals("https://wa.me/?text=push-token-14", redirect.dataString)
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
