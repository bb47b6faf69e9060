/*
 * Checks MostSearchChatFragment's first-message flow against LocalServer. The question passed in
 * the navigation arguments is sent when the fragment opens, and a typed follow-up gets the second
 * answer. Opening the fragment again with only the thread id reloads the saved messages. Each open
 * builds its own AppCompatActivity, and answers polls the view model's rows while advancing the
 * main looper before reading the thread from the message table.
 */
package com.ixveto.app2024.android.ui.chat.most_search_chat

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.databinding.FragmentMostSearchChatBinding
import appcontext.AppContextHolder
import backend.LocalServer
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.MessageType
import config.AppConfig
import navargs.MostSearchChatFragmentArgs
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
import testutil.io
import testutil.resetDataLayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MostSearchChatFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.context = app
        AppConfig.baseUrl = LocalServer.start().url
        resetDataLayer()
    }

    @After
    fun tearDown() = resetDataLayer()

    private fun open(args: MostSearchChatFragmentArgs): MostSearchChatFragment {
        // A new activity per call lets the reopened chat run beside the first screen instead of
        // replacing it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MostSearchChatFragment().apply { arguments = args.toBundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Polls with 50 ms of looper time and 10 ms of real sleep per round, and fails after ten real
     * seconds.
     */
    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Waits for at least count answers, then returns every saved message of the thread, with
     * questions and answers alternating; a count of 2 gives four rows.
     */
    private fun answers(fragment: MostSearchChatFragment, count: Int) = fragment.chatViewModel.threadId.let { thread ->
        waitUntil { fragment.chatViewModel.rows.value.orEmpty().count { it.type == MessageType.INCOMING } >= count }
        io { DatabaseProvider.getInstance(app).database.getMessageDao().listMessages(thread) }
    }

    @Test
    fun theAssistantAnswersTheFirstMessageAndTheNextAndItsThreadReopens() {
        val fragment = open(MostSearchChatFragmentArgs("LEARN_LANGUAGE_ASSISTANT", "LANGUAGE", "How do I say thank you in Spanish?"))
        val binding = fragment.getBinding() as FragmentMostSearchChatBinding
        // In the state resetDataLayer leaves, the premium button is shown.
        assertEquals(View.VISIBLE, binding.btnPremium.visibility)

        val first = answers(fragment, 1)
        assertEquals("How do I say thank you in Spanish?", first[0].content)
        assertTrue(first[1].content, first[1].content.startsWith("As your learn language assistant, about your question on spanish"))

        binding.edtMsg.setText("And in French")
        binding.btnSend.performClick()
        val both = answers(fragment, 2)
        // both[3] is the fourth saved message, the second answer, which names its turn.
        assertTrue(both[3].content, both[3].content.endsWith("turn 2 of our chat."))

        val thread = fragment.chatViewModel.threadId
        val reopened = open(MostSearchChatFragmentArgs("LEARN_LANGUAGE_ASSISTANT", "LANGUAGE", threadId = thread))
        waitUntil { reopened.chatViewModel.rows.value.orEmpty().size > 1 }
        // The reopened list starts with one row that is not a saved message, so that row is
        // dropped before the contents are compared in order.
        assertEquals(both.map { it.content }, reopened.chatViewModel.rows.value.orEmpty().drop(1).map { it.content })
    }
}
