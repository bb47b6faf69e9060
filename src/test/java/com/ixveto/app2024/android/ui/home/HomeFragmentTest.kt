/*
 * Robolectric tests that drive MainActivity's home screen through its nav host and check where
 * each entry point leads: a nav destination, a started activity, a popup choice or a dialog. Each
 * test begins from a reset data layer and a freshly set-up activity. Choreographer frames are
 * paused, so they only advance as the main looper's clock is idled. The helpers wait with runUntil
 * until the wanted destination is current and its fragment has a view, and only then look up and
 * click views, so every step works on a screen whose transaction has finished.
 */
package com.ixveto.app2024.android.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.feature.FeatureOption
import com.bridavio.db.model.Discovery
import com.brarinix.KeyboardActivity
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.activities.MainActivity
import com.ixveto.app2024.android.ui.chat.default_chat.ChatFragment
import com.selvato.WhatsappActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import testutil.resetDataLayer
import testutil.runUntil
import java.time.Duration

/** The home tab's ways in: the hint field, the add menu, the assistant buttons and the feature rows. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity
    /**
     * A getter rather than a stored value, because main is lateinit and is only assigned in setUp;
     * it also re-reads the fragment manager on every use.
     */
    private val host get() = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment

    @Before
    fun setUp() {
        resetDataLayer()
        // Paused before the activity is built, so even its first frames follow the looper clock
        // that runUntil and idleFor advance.
        ShadowChoreographer.setPaused(true)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun resumeFrames() = ShadowChoreographer.setPaused(false)

    /** The view of the screen at the destination, once it is shown. */
    private fun screen(destination: Int): View {
        // The destination id changes as soon as navigation is requested, before the fragment's
        // view exists, so requireView is only safe once both conditions hold.
        runUntil { host.navController.currentDestination?.id == destination && host.childFragmentManager.primaryNavigationFragment?.view != null }
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /**
     * Matches the button whose text is the assistant's title string; first throws if no child has
     * that text, and a child that is not a TextView fails the cast.
     */
    private fun tapAssistant(assistant: Discovery.DiscoveryType) =
        screen(R.id.homeFragment).findViewById<ViewGroup>(R.id.assistantRow)!!.children
            .first { (it as TextView).text == app.getString(assistant.title) }.performClick()

    /** Opens home's add menu and taps the given choice in it. */
    private fun tapInAddMenu(choice: Int) {
        screen(R.id.homeFragment).findViewById<View>(R.id.btnAdd)!!.performClick()
        // The add menu is a popup window, so the choice is looked up in the content of the latest
        // popup the application shadow recorded.
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<View>(choice)!!.performClick()
    }

    @Test
    fun `the hint field opens the chat, whose back button returns home, where back opens the promo dialog`() {
        val hint = screen(R.id.homeFragment).findViewById<TextView>(R.id.tvHint)!!
        // The hint is typed in one character at a time; after three characters it must equal the
        // first three characters of the placeholder string.
        runUntil { hint.hint?.length == 3 }
        assertTrue(app.getString(R.string.hint_placeholder).startsWith(hint.hint.toString()))
        // Kept before the tap, since the primary fragment becomes the chat afterwards.
        val home = host.childFragmentManager.primaryNavigationFragment!!
        hint.performClick()

        val chat = screen(R.id.chatFragment)
        // The home view left behind no longer runs its hint animation.
        runUntil { home.view == null }
        // Any change to this text over a second of idling would mean the animation still runs on
        // the destroyed view.
        val left = hint.hint.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(left, hint.hint.toString())
        chat.findViewById<View>(R.id.btnBack)!!.performClick()
        screen(R.id.homeFragment)
        // Back on home does not leave it: it shows the promo dialog and the destination stays
        // home.
        main.onBackPressedDispatcher.onBackPressed()
        val promo = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(promo.isShowing && promo.findViewById<View>(R.id.promoImage) != null)
        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun `Gallery in the add menu opens the chat with the image picker`() {
        tapInAddMenu(R.id.btnGallery)
        screen(R.id.chatFragment)
        // Gallery opens the chat, which then asks for content with ACTION_GET_CONTENT through an
        // activity-for-result start.
        runUntil { shadowOf(main).nextStartedActivityForResult?.intent?.action == Intent.ACTION_GET_CONTENT }
    }

    @Test
    fun `Camera in the add menu opens the chat with the add-image panel shown and the image picker`() {
        tapInAddMenu(R.id.btnCamera)
        val panel = screen(R.id.chatFragment).findViewById<View>(R.id.addImageLay)!!
        runUntil { shadowOf(main).nextStartedActivityForResult?.intent?.action == Intent.ACTION_GET_CONTENT }
        // The panel is checked after a second of idling, so any show animation has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(panel.isShown)
    }

    @Test
    fun `an assistant button opens the chat with that assistant`() {
        tapAssistant(Discovery.DiscoveryType.AI_ASSISTANT)
        screen(R.id.chatFragment)
        // The assistant travels as its enum name in the assistant argument, and the chat fragment
        // turns it back into its discoveryType.
        assertEquals("AI_ASSISTANT", host.navController.currentBackStackEntry!!.arguments!!.getString("assistant"))
        assertEquals(Discovery.DiscoveryType.AI_ASSISTANT, (host.childFragmentManager.primaryNavigationFragment as ChatFragment).discoveryType)
    }

    @Test
    fun `the keyboard assistant button starts the keyboard`() {
        tapAssistant(Discovery.DiscoveryType.BRARINIX)
        // This assistant starts another activity instead of navigating to the chat.
        assertEquals(KeyboardActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun `the WhatsApp feature row starts the WhatsApp flow`() {
        val features = screen(R.id.homeFragment).findViewById<RecyclerView>(R.id.featureList)!!
        // Rows are picked by position, so the list must have bound one row per FeatureOption
        // entry, in enum order.
        runUntil { features.childCount == FeatureOption.entries.size }
        features.getChildAt(FeatureOption.WHATSAPP_INTEGRATION.ordinal).performClick()
        assertEquals(WhatsappActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
