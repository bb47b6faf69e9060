/*
 * Exercises the keyboard assistant screen reached from the home screen. The tests cover its intro,
 * the trip to the system input settings and back, its mode choices, the paywall in front of the
 * custom mode, and keeping its dialog away while an ad is showing. Every test enters through
 * openKeyboard, which follows the real intent started from MainActivity, and reads the current
 * screen from the nav controller's destination. Ad, billing and data state are shared singletons,
 * so tearDown closes any interstitial, clears the billing instance and resets the data layer after
 * each test.
 */
package com.brarinix

import admost.sdk.base.AdMost
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import app.keyboard.ui.KeyboardDialogFragment
import billing.BillingManager
import com.adapty.Adapty
import com.bridavio.premium.PremiumFragmentA
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.activities.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import testutil.resetDataLayer
import testutil.runUntil

@RunWith(RobolectricTestRunner::class)
class KeyboardActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    // Frames follow the test's clock, so the home screen's endless animations advance with it.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() {
        // Frames are resumed for the tests that follow.
        ShadowChoreographer.setPaused(false)
        AdMost.getInstance().closeInterstitial()
        BillingManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        resetDataLayer()
    }

    /** Taps the keyboard assistant's button on the home screen and follows the intent it starts. */
    private fun openKeyboard(): ActivityController<KeyboardActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The assistant row may appear only after start-up work, so the test waits until it is
        // shown. It then taps the child whose text is the assistant's label.
        runUntil { main.findViewById<ViewGroup>(R.id.assistantRow)?.isShown == true }
        main.findViewById<ViewGroup>(R.id.assistantRow)!!.children
            .first { (it as TextView).text == app.getString(R.string.assistant_brarinix) }.performClick()
        var started: Intent? = null
        runUntil { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        // The captured intent builds KeyboardActivity as the system would. The controller is
        // returned so that tests can drive its lifecycle.
        return Robolectric.buildActivity(KeyboardActivity::class.java, started).setup()
    }

    /**
     * Reads the nav host's current destination id, or null if none is set.
     */
    private fun KeyboardActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.keyboardNavHost) as NavHostFragment).navController.currentDestination?.id

    /**
     * Collects the views below this one whose text matches the resource string. single() fails the
     * test if the label is missing or repeated.
     */
    private fun View.findViewsWithText(textRes: Int): View =
        ArrayList<View>().also { findViewsWithText(it, context.getString(textRes), View.FIND_VIEWS_WITH_TEXT) }.single()

    @Test
    fun `the keyboard opens on its intro, whose steps lead to the input settings, and back finishes`() {
        val keyboard = openKeyboard().get()
        assertEquals(R.id.keyboardIntroFragment, keyboard.destination())
        assertTrue(keyboard.window.decorView.findViewsWithText(R.string.keyboard_intro_step_enable).isShown)

        // Back from the intro finishes the activity instead of moving within it.
        keyboard.onBackPressedDispatcher.onBackPressed()
        assertTrue(keyboard.isFinishing)
    }

    @Test
    fun `once enabled in the input settings the keyboard's home offers its modes, and custom opens after the paywall's purchase`() {
        val controller = openKeyboard()
        val keyboard = controller.get()
        keyboard.findViewById<View>(R.id.btnOpenInputSettings)!!.performClick()
        // One tap starts the system input settings and also adds the keyboard dialog. Pending
        // transactions are executed so that the dialog can be found.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(keyboard).nextStartedActivity.action)
        keyboard.supportFragmentManager.executePendingTransactions()
        val dialog = keyboard.supportFragmentManager.fragments.filterIsInstance<KeyboardDialogFragment>().single()
        assertTrue(dialog.dialog!!.isShowing)

        // Back from the settings, with the keyboard turned on there and an ad loaded meanwhile.
        shadowOf(app.getSystemService(InputMethodManager::class.java))
            .setEnabledInputMethodInfoList(listOf(InputMethodInfo(app.packageName, "AiKeyboard", "AI keyboard", null)))
        // An interstitial is also marked as loaded before the return.
        AdMost.getInstance().interstitialLoaded = true
        // Pausing, resuming and regaining window focus act out the return from settings. The
        // activity must then reach its home destination and drop the dialog.
        controller.pause().resume()
        keyboard.onWindowFocusChanged(true)
        runUntil { keyboard.destination() == R.id.keyboardHomeFragment && keyboard.supportFragmentManager.fragments.none { it is KeyboardDialogFragment } }

        val root = keyboard.window.decorView
        // The default mode starts selected.
        assertTrue(root.findViewsWithText(R.string.keyboard_mode_default).isSelected)
        root.findViewsWithText(R.string.keyboard_mode_custom).performClick()
        runUntil { keyboard.supportFragmentManager.fragments.any { it is PremiumFragmentA } }
        val paywall = keyboard.supportFragmentManager.fragments.filterIsInstance<PremiumFragmentA>().single()
        // Backing out of the paywall closes it without a purchase and keeps the home destination.
        paywall.dialog!!.onBackPressed()
        runUntil { keyboard.supportFragmentManager.fragments.none { it is PremiumFragmentA } }
        assertEquals(R.id.keyboardHomeFragment, keyboard.destination())

        root.findViewsWithText(R.string.keyboard_mode_custom).performClick()
        runUntil { keyboard.supportFragmentManager.fragments.any { it is PremiumFragmentA } }
        // With purchases approved, tapping the paywall's discount text buys premium, and the
        // custom destination opens.
        Adapty.approvePurchases = true
        keyboard.supportFragmentManager.fragments.filterIsInstance<PremiumFragmentA>().single().binding.discountText.performClick()
        runUntil { keyboard.destination() == R.id.keyboardCustomFragment }

        keyboard.findViewById<EditText>(R.id.customInstruction)!!.setText("Short and friendly")
        keyboard.findViewById<View>(R.id.btnSaveCustom)!!.performClick()
        // Saving writes the mode name and the instruction text to the keyboard preferences file.
        val prefs = app.getSharedPreferences("keyboard", Context.MODE_PRIVATE)
        assertEquals("CUSTOM", prefs.getString("mode", null))
        assertEquals("Short and friendly", prefs.getString("custom", null))
    }

    @Test
    fun `the keyboard's dialog is not shown over an ad that is showing`() {
        val keyboard = openKeyboard().get()
        // While an interstitial is marked as showing, the same tap must add no keyboard dialog.
        AdMost.getInstance().interstitialShowing = true
        keyboard.findViewById<View>(R.id.btnOpenInputSettings)!!.performClick()
        keyboard.supportFragmentManager.executePendingTransactions()
        assertTrue(keyboard.supportFragmentManager.fragments.none { it is KeyboardDialogFragment })
    }
}
