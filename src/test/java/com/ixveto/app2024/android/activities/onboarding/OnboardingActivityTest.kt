/*
 * Walks through onboarding as a new user reaches it from IntroActivity. It pages with the continue
 * button, waits for the review carousel to scroll on its own, and checks the email sign-in with a
 * code read back from LocalServer. It also checks that a view link arriving mid-onboarding closes
 * it. The deferred link is static and is cleared before each test, so a link from an earlier test
 * cannot finish onboarding early. Each test ends by checking that MainActivity was started.
 */
package com.ixveto.app2024.android.activities.onboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.deeplink.DeferredLinkManager
import backend.LocalServer
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.User
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.activities.IntroActivity
import com.ixveto.app2024.android.activities.MainActivity
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import testutil.runUntil

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    // Frames follow the test's clock, so the screens' endless animations advance with it.
    // No link is stored yet, as on a fresh start.
    @Before
    fun pauseFramesWithNoStoredLink() {
        ShadowChoreographer.setPaused(true)
        // A link left over would make IntroActivity or onboarding leave early, as the last test
        // shows.
        DeferredLinkManager.deferredLink = null
    }

    @After
    fun resumeFrames() = ShadowChoreographer.setPaused(false)

    private fun fromLauncher(): OnboardingActivity {
        // With no user bought and no link, the intro routes to onboarding. Building from its
        // intent keeps any extras it passed.
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        var next: Intent? = null
        // Captured inside the predicate because nextStartedActivity removes the intent it returns.
        runUntil { shadowOf(intro).nextStartedActivity?.also { next = it } != null }
        return Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
    }

    @Test
    fun `continue pages through to the review carousel, which scrolls, and the last page opens the main screen`() {
        val onboarding = fromLauncher()
        val pager = onboarding.findViewById<ViewPager2>(R.id.contentPager)!!
        val continueButton = onboarding.findViewById<TextView>(R.id.btnContinue)!!
        // Each click moves the pager one page, so pages 1 to 4 are reached in turn.
        for (page in 1..4) {
            continueButton.performClick()
            runUntil { pager.currentItem == page }
        }
        lateinit var reviews: RecyclerView
        // The elvis binds before the comparison, so a list that is not yet present counts as zero
        // children.
        runUntil { onboarding.findViewById<RecyclerView>(R.id.reviewList)?.also { reviews = it }?.childCount ?: 0 > 0 }
        val layout = reviews.layoutManager as LinearLayoutManager
        val first = layout.findFirstVisibleItemPosition()
        // Nothing touches the list. Its first visible position changes only because the carousel
        // scrolls as the clock advances.
        runUntil { layout.findFirstVisibleItemPosition() != first }
        assertNotEquals(first, layout.findFirstVisibleItemPosition())

        // The fifth click, on the last page, starts the main screen.
        continueButton.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
    }

    @Test
    fun `the start button waits for a device id, and the emailed code, after a wrong one, finishes onboarding`() {
        val server = LocalServer.start()
        AppConfig.baseUrl = server.url
        val email = "ada@example.com"
        // The server answers this address with a link, which completes sign-in once the right code
        // is entered.
        server.linksByEmail[email] = "https://links.example/open?link=app%3A%2F%2Fchat"
        val onboarding = fromLauncher()
        val db = DatabaseProvider.getInstance(RuntimeEnvironment.getApplication())
        runBlocking { db.saveUser(User(deviceId = null)) }
        lateinit var start: TextView
        runUntil { onboarding.findViewById<TextView>(R.id.detailLabel)?.also { start = it } != null }
        // A user without a device id keeps the start control disabled.
        runUntil { !start.isEnabled }

        // Saving a device id enables it.
        runBlocking { db.saveUser(User(deviceId = "device-9")) }
        runUntil { start.isEnabled }
        start.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        // Clicking selects the start control and hides the continue button while the email prompt
        // is up.
        assertTrue(start.isSelected)
        assertFalse(onboarding.findViewById<TextView>(R.id.btnContinue)!!.isShown)

        prompt.findViewById<EditText>(R.id.emailField)!!.setText(email)
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits until the code dialog has replaced the email prompt as the latest dialog.
        runUntil { ShadowDialog.getLatestDialog() != prompt }
        val codePrompt = ShadowDialog.getLatestDialog() as AlertDialog
        val code = codePrompt.findViewById<EditText>(R.id.codeField)!!
        // The code exists only once the email was submitted, and getValue throws if it is missing.
        val sent = server.sentCodes.getValue(email)
        // Always differs from the sent code: if the sent code is "000000", "111111" is entered,
        // otherwise "000000".
        code.setText(if (sent == "000000") "111111" else "000000")
        codePrompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil { code.error != null }
        assertEquals(onboarding.getString(R.string.wrong_otp), code.error.toString())
        // A wrong code sets the field error and keeps the dialog open for another try.
        assertTrue(codePrompt.isShowing)

        code.setText(sent)
        codePrompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil { onboarding.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
    }

    @Test
    fun `a link opened while onboarding shows finishes it`() {
        val onboarding = fromLauncher()
        // A second IntroActivity opened with a view link, while onboarding is showing, makes
        // onboarding finish and start the main screen.
        Robolectric.buildActivity(IntroActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("aichat://offer/7"))).setup()
        runUntil { onboarding.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
    }
}
