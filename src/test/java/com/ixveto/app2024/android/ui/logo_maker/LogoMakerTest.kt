/*
 * Robolectric tests for the logo path from home: the maker screen picks a logo type, the prompt
 * screen prefills and validates the prompt, and the style pick receives the collected arguments.
 * The activity is built in a field initializer, so JUnit's new instance per test gives each test
 * its own activity, built before the before hook pauses frames. open waits for home, navigates
 * straight to a destination and returns its view; shown waits until a destination is current and
 * its fragment has a view.
 */
package com.ixveto.app2024.android.ui.logo_maker

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import testutil.runUntil

@RunWith(RobolectricTestRunner::class)
class LogoMakerTest {

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun resumeFrames() = ShadowChoreographer.setPaused(false)

    private val app = RuntimeEnvironment.getApplication()
    private val host = (Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
    private val nav = host.navController

    /** Opens a destination and returns its view. */
    private fun open(destination: Int, args: android.os.Bundle? = null): View {
        // Starting from home keeps the back stack as home followed by the destination.
        runUntil { nav.currentDestination?.id == R.id.homeFragment }
        nav.navigate(destination, args)
        return shown(destination)
    }

    private fun shown(destination: Int): View {
        // Both checks are needed because the destination changes before the fragment's view is
        // created.
        runUntil { nav.currentDestination?.id == destination && host.childFragmentManager.primaryNavigationFragment?.view != null }
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    @Test
    fun `the picked logo type goes with Generate to the prompt screen, which starts from that type's prompt`() {
        shown(R.id.homeFragment).findViewById<View>(R.id.btnLogoMaker)!!.performClick()
        val maker = shown(R.id.logoMakerFragment)
        maker.findViewById<View>(R.id.txtText)!!.performClick()
        // Tapping the label marks the matching image as selected.
        assertTrue(maker.findViewById<View>(R.id.imgText)!!.isSelected)
        maker.findViewById<View>(R.id.btnGenerate)!!.performClick()

        val prompt = shown(R.id.logoPromptFragment)
        // The type travels as its name string in the logoType argument.
        assertEquals("TEXT", nav.currentBackStackEntry!!.arguments!!.getString("logoType"))
        assertEquals(app.getString(R.string.logo_prompt_text), prompt.findViewById<EditText>(R.id.edtPrompt)!!.text.toString())
        assertTrue(prompt.findViewById<View>(R.id.layBrand)!!.isShown)
    }

    @Test
    fun `Generate stays on an empty prompt and goes to the style pick with the prompt and the brand`() {
        val screen = open(R.id.logoPromptFragment, bundleOf("logoType" to "TEXT"))
        // Reset leaves the prompt empty, so Generate shows the error and navigation does not
        // happen.
        screen.findViewById<View>(R.id.btnPromptReset)!!.performClick()
        screen.findViewById<View>(R.id.btnGenerate)!!.performClick()
        runUntil { screen.findViewById<View>(R.id.txtErrorPrompt)!!.isShown }
        assertEquals(R.id.logoPromptFragment, nav.currentDestination?.id)

        screen.findViewById<EditText>(R.id.edtPrompt)!!.setText("A red fox")
        screen.findViewById<View>(R.id.btnGenerate)!!.performClick()
        shown(R.id.stylePickFragment)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("A red fox", args.getString("prompt"))
        // No brand was entered, so the default brand string is passed on.
        assertEquals(app.getString(R.string.logo_default_brand), args.getString("brandName"))
        assertEquals("TEXT", args.getString("logoType"))
    }
}
