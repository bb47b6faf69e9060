/*
 * Robolectric test that taps the popular prompts button on home, picks the first prompt and checks
 * that the chat sends it as an outgoing message. Setup points AppConfig at a started LocalServer
 * and resets the data layer before building MainActivity. Instead of runUntil, it waits in its own
 * loops. These idle the main looper in 50 ms steps, sleep briefly in real time, and give up after
 * ten seconds of wall clock.
 */
package com.ixveto.app2024.android.ui.popular_prompts

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import appcontext.AppContextHolder
import backend.LocalServer
import com.bridavio.db.model.Discovery
import com.bridavio.db.model.MessageType
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.activities.MainActivity
import com.ixveto.app2024.android.ui.chat.default_chat.ChatFragment
import com.ixveto.app2024.android.ui.home.HomeFragment
import config.AppConfig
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
import testutil.resetDataLayer
import java.time.Duration

/** Popular prompts open the chat with the prompt. */
@RunWith(RobolectricTestRunner::class)
class PopularPromptsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        AppContextHolder.context = app
        AppConfig.baseUrl = LocalServer.start().url
        resetDataLayer()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = resetDataLayer()

    /**
     * Reified so the is-check can use F at run time; the last fragment in the nav host's child
     * manager is taken as the one on top, and the assertion fails with both names once the
     * deadline passes.
     */
    private inline fun <reified F : Fragment> shown(): F {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Looked up on every pass, since the nav host may not be attached yet on the first
            // one.
            val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
            val top = host?.childFragmentManager?.fragments?.lastOrNull()
            if (top is F) return top
            assertTrue("timed out on ${F::class.simpleName}, at $top", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    @Test
    fun aPopularPromptOpensTheChatWithIt() {
        shown<HomeFragment>().requireView().findViewById<android.view.View>(R.id.btnPopularPrompts)!!.performClick()
        val prompts = shown<PopularPromptsFragment>()
        val list = prompts.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.promptsList)!!
        // Laid out by hand at 1000x2000 so the list creates its rows; without this, getChildAt(0)
        // returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()

        val chat = shown<ChatFragment>()
        val end = System.currentTimeMillis() + 10_000
        // This loop ends silently on timeout; the first call below then throws if no outgoing row
        // arrived.
        while (chat.chatManager.rows.value.orEmpty().none { it.type == MessageType.OUTGOING } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        val rows = chat.chatManager.rows.value.orEmpty()
        // The list's first row is expected to hold the first CODING prompt.
        assertEquals(app.getString(Discovery.CODING.prompts()[0].text), rows.first { it.type == MessageType.OUTGOING }.content)
    }
}
