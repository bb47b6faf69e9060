/*
 * Drives MainActivity in Robolectric: tab navigation and back, the app_open paywall with its
 * reject offer, and the settings screens. Users are written to Room before the activity starts,
 * and `runUntil` waits for the screen to catch up. The frame clock is paused in setUp, so
 * animations advance only as the test's clock moves. `withText` searches the views for exact text,
 * and a row is clicked through the parent of its label. Purchases fail until
 * `Adapty.approvePurchases` is set, which lets a test check the failing path and then the
 * succeeding one.
 */
package com.ixveto.app2024.android.activities

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.LocalServer
import billing.BillingManager
import com.adapty.Adapty
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.User
import com.bridavio.premium.PremiumPaywallFragment
import com.bridavio.premium.RejectDialogFragment
import com.ixveto.app2024.android.R
import com.selvato.WhatsappActivity
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testutil.resetDataLayer
import org.robolectric.shadows.ShadowToast
import testutil.runUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    // Frames follow the test's clock, so the screen's endless animations advance with it.
    @Before
    fun setUp() {
        // Clears stored data first, so each test sees only the user it saves.
        resetDataLayer()
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun resumeFrames() = ShadowChoreographer.setPaused(false)

    @Test
    fun `the main screen opens on home with credits and the premium card, switches tabs, and back opens the promo dialog`() {
        val app = RuntimeEnvironment.getApplication()
        // Saved before the activity is built, so the first read shows 7 credits.
        runBlocking { DatabaseProvider.getInstance(app).saveUser(User(credit = 7, deviceId = "device-3")) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController
        val bar = main.findViewById<View>(R.id.header)!!
        // Waits for both the header and the credits text, because the user is read in the
        // background.
        runUntil { bar.isShown && main.findViewById<TextView>(R.id.tvCredits)?.text == "7" }

        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        assertEquals(View.VISIBLE, main.findViewById<CardView>(R.id.cardPremium)!!.visibility)
        assertTrue(main.findViewById<View>(R.id.ivHome)!!.isSelected)
        main.findViewById<View>(R.id.btnAdd)!!.performClick()
        // The add button opens a popup window, not a dialog.
        assertTrue(shadowOf(app).latestPopupWindow?.isShowing == true)

        main.findViewById<View>(R.id.tvHistory)!!.performClick()
        runUntil { nav.currentDestination?.id == R.id.historyFragment }
        assertTrue(main.findViewById<View>(R.id.ivHistory)!!.isSelected)
        assertFalse(main.findViewById<View>(R.id.ivHome)!!.isSelected)
        // The selected tab's label takes the secondary colour.
        assertEquals(ContextCompat.getColor(main, R.color.secondary), main.findViewById<TextView>(R.id.tvHistory)!!.currentTextColor)

        main.findViewById<View>(R.id.ivDiscovery)!!.performClick()
        runUntil { nav.currentDestination?.id == R.id.discoveryFragment }
        assertTrue(main.findViewById<View>(R.id.ivDiscovery)!!.isSelected)

        // Back on the main screen shows the promo dialog and keeps the activity open.
        main.onBackPressedDispatcher.onBackPressed()
        val promo = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(promo.isShowing && promo.findViewById<View>(R.id.promoImage) != null)
        assertFalse(main.isFinishing)
    }

    /** A finger's tap, which a disabled view ignores (performClick would not). */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        // Both events sit at (1, 1), so the view needs a non-zero size for the touch to land
        // inside it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // 200 ms lets click handlers posted by the touch run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /**
     * Unlike singleOrNull, this takes the first match, so a stacked second fragment does not make
     * it null.
     */
    private inline fun <reified T> MainActivity.shown(): T? = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun `the app_open paywall's X works only after its delay, and the reject offer's paid trial makes the user premium`() {
        val app = RuntimeEnvironment.getApplication()
        // No user is saved, and the main screen opens the app_open paywall on its own.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil { main.shown<PremiumPaywallFragment<*>>()?.dialog?.isShowing == true }
        val paywall = main.shown<PremiumPaywallFragment<*>>()!!
        val close = paywall.requireView().findViewById<View>(R.id.iconImage)!!
        // Layout must finish before tapping, or the touch at (1, 1) falls outside the close
        // button.
        runUntil { close.width > 0 }
        // The button is still disabled, so the tap is ignored and the paywall stays up.
        tap(close)
        assertTrue(paywall.dialog!!.isShowing)
        runUntil { close.isEnabled }
        tap(close)
        runUntil { main.shown<RejectDialogFragment>()?.dialog?.isShowing == true }
        val offer = main.shown<RejectDialogFragment>()!!

        // Purchases are not approved yet, so the trial button only shows purchase_error and the
        // user stays unpaid.
        offer.binding.trialButton.performClick()
        assertEquals(app.getString(R.string.purchase_error), ShadowToast.getTextOfLatestToast())
        assertFalse(BillingManager.getInstance(app).isPremium())
        Adapty.approvePurchases = true
        offer.binding.trialButton.performClick()
        // Once purchases are approved, the offer closes itself, the user becomes premium and the
        // main screen hides its premium card.
        runUntil { main.shown<RejectDialogFragment>() == null }
        assertEquals(app.getString(R.string.subscription_success), ShadowToast.getTextOfLatestToast())
        assertTrue(BillingManager.getInstance(app).isPremium())
        runUntil { main.findViewById<CardView>(R.id.cardPremium)?.visibility == View.INVISIBLE }
    }

    /**
     * Depth-first. It returns the first TextView whose whole text equals `text`, or null if none
     * does.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun `the home settings button opens the settings, whose account row follows the user and whose help leads to the answers`() {
        val app = RuntimeEnvironment.getApplication()
        val db = DatabaseProvider.getInstance(app)
        runBlocking { db.saveUser(User(deviceId = "device-4")) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController
        runUntil { main.findViewById<View>(R.id.header)!!.isShown }

        main.findViewById<View>(R.id.btnSettings)!!.performClick()
        // The account row reads "Log in" while the saved user has no phone number.
        runUntil { nav.currentDestination?.id == R.id.settingsFragment && main.findViewById<View>(R.id.settingsList)?.withText("Log in") != null }
        val settings = main.findViewById<View>(R.id.settingsList)!!
        // Giving the stored user a phone number turns the row into "Log out" without leaving the
        // screen, so the row follows the stored user.
        runBlocking { db.saveUser(db.getUser()!!.apply { phoneNumber = "+15550100" }) }
        runUntil { settings.withText("Log out") != null }

        (settings.withText(app.getString(R.string.settings_customer_support))!!.parent as View).performClick()
        val support = ShadowDialog.getLatestDialog()
        runUntil { support.window!!.decorView.withText(app.getString(R.string.settings_features)) != null }
        (support.window!!.decorView.withText(app.getString(R.string.settings_features))!!.parent as View).performClick()
        val answers = ShadowDialog.getLatestDialog().window!!.decorView
        runUntil { answers.withText(app.getString(R.string.settings_features_question_1)) != null }
        var row = answers.withText(app.getString(R.string.settings_features_question_1))!!
        // Climbs to the direct child of the RecyclerView, which is the row that expands when
        // clicked.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // After the click, the row shows its answer text.
        assertTrue(row.withText(app.getString(R.string.settings_features_answer_1))!!.isShown)
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun `the settings rows pick the language, show the licences, write to support, open WhatsApp, and log in and out`() {
        val app = RuntimeEnvironment.getApplication()
        val server = LocalServer.start()
        // Login sends the phone number to this server, where the test reads it back.
        AppConfig.baseUrl = server.url
        val db = DatabaseProvider.getInstance(app)
        runBlocking { db.saveUser(User(deviceId = "device-5", fcmToken = "token-5")) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil { main.findViewById<View>(R.id.header)!!.isShown }
        main.findViewById<View>(R.id.btnSettings)!!.performClick()
        // Waits for the row to appear, then returns the parent of its label, which is the
        // clickable row.
        fun row(text: String): View {
            runUntil { main.findViewById<View>(R.id.settingsList)?.withText(text) != null }
            return main.findViewById<View>(R.id.settingsList)!!.withText(text)!!.parent as View
        }
        // The language row's label is built from the language heading and the current language's
        // name.
        fun language(name: String) = app.getString(R.string.settings_language_current, app.getString(R.string.settings_language), name)

        row(language("English")).performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.withText("Deutsch")!!.performClick()
        // Picking Deutsch sets the application locale to "de", and the row's label then names
        // Deutsch.
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        row(language("Deutsch"))

        row(app.getString(R.string.settings_licences)).performClick()
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.withText(app.getString(R.string.settings_licences_text))!!.isShown)

        row(app.getString(R.string.settings_contact_us)).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Contact us starts a chooser that wraps a mailto intent for the support address.
        assertEquals("mailto:" + app.getString(R.string.support_email), chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.dataString)

        row(app.getString(R.string.settings_wp_profile)).performClick()
        assertEquals(WhatsappActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        row("Log in").performClick()
        val login = ShadowDialog.getLatestDialog()
        // "12" is rejected: the error view shows and the dialog stays open.
        login.findViewById<EditText>(R.id.phoneInput)!!.setText("12")
        login.findViewById<View>(R.id.btnLogin)!!.performClick()
        assertTrue(login.findViewById<View>(R.id.loginError)!!.isShown)
        // For example, "+44 7911 123456" is stored, and sent to the server, as "447911123456",
        // with the plus and spaces removed.
        login.findViewById<EditText>(R.id.phoneInput)!!.setText("+44 7911 123456")
        login.findViewById<View>(R.id.btnLogin)!!.performClick()
        // Waits for the row to read "Log out" before checking that the dialog closed.
        row("Log out")
        runUntil { !login.isShowing }
        assertEquals("447911123456", runBlocking { db.getUser() }!!.phoneNumber)
        assertTrue("447911123456" in server.redirectRecipients.values)

        row("Log out").performClick()
        row("Log in")
        // Logging out clears the stored phone number, and the row returns to "Log in".
        assertNull(runBlocking { db.getUser() }!!.phoneNumber)
    }
}
