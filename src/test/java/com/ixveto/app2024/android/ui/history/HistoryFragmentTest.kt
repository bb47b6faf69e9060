/*
 * Seeds the database with chat threads, creation tasks and an image history entry, opens
 * MainActivity's history tab and taps its rows to check where each one leads. The first test
 * follows a thread into its chat, sends a message there and comes back. The second checks row
 * order and labels, then opens each row's result. Frames are paused in setUp and unpaused in
 * tearDown, and every step waits through runUntil for navigation and list updates before acting.
 */
package com.ixveto.app2024.android.ui.history

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.model.CreationTask
import app.state.CreationState
import appcontext.AppContextHolder
import backend.LocalServer
import chatbase.BaseChatFragment
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.Conversation
import com.bridavio.db.model.CreationType
import com.bridavio.db.model.ImageHistory
import com.bridavio.db.model.Discovery
import com.bridavio.db.model.Message
import com.bridavio.db.model.MessageType
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.activities.MainActivity
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testutil.io
import testutil.resetDataLayer
import testutil.runUntil
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        AppContextHolder.context = app
        AppConfig.baseUrl = LocalServer.start().url
        resetDataLayer()
    }

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
        resetDataLayer()
    }

    @Test
    fun `a history row reopens its thread in its chat, where sending goes on with it, and back returns to the history`() {
        val db = DatabaseProvider.getInstance(app).database
        // Two threads: t1 holds a question and its answer, t2 only the user's message.
        val question = Message("What is a comet?", MessageType.OUTGOING, threadId = "t1")
        val answer = Message("A ball of ice and dust.", MessageType.INCOMING, threadId = "t1")
        val lesson = Message("Teach me a Spanish word.", MessageType.OUTGOING, threadId = "t2")
        io {
            db.getMessageDao().insertMessages(question, answer, lesson)
            // Each conversation names its assistant type and its last message; the history row
            // shows that last message's text, which tapRow matches on.
            db.getConversationDao().insertConversations(Conversation("t1", Discovery.DiscoveryType.CHEF_ASSISTANT, answer),
                Conversation("t2", Discovery.DiscoveryType.LEARN_LANGUAGE_ASSISTANT, lesson))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        // The nav host's primary fragment, or null while it is not a chat screen.
        fun chat() = host.childFragmentManager.primaryNavigationFragment as? BaseChatFragment<*>
        // Waits until a history row whose second text line equals text is attached, then clicks
        // it; the lateinit row is assigned inside the wait.
        fun tapRow(text: String) {
            lateinit var row: View
            runUntil {
                val list = main.findViewById<RecyclerView>(R.id.historyList)
                list?.children?.firstOrNull { it.findViewById<TextView>(android.R.id.text2)?.text == text }?.also { row = it } != null
            }
            row.performClick()
        }
        main.findViewById<View>(R.id.tvHistory)!!.performClick()

        tapRow(answer.content)
        // The three rows are one leading row plus t1's two saved messages.
        runUntil { chat()?.view != null && chat()!!.chatManager.rows.value.orEmpty().size == 3 }
        val thread = chat()!!
        // A CHEF_ASSISTANT thread opens in the plain chat with its type restored.
        assertEquals(R.id.chatFragment to Discovery.DiscoveryType.CHEF_ASSISTANT, host.navController.currentDestination?.id to thread.discoveryType)
        assertEquals(listOf(question.content, answer.content), thread.chatManager.rows.value!!.drop(1).map { it.content })
        thread.requireView().findViewById<EditText>(R.id.edtMsg)!!.setText("And a meteor?")
        thread.requireView().findViewById<View>(R.id.btn_send)!!.performClick()
        runUntil { thread.chatManager.rows.value.orEmpty().count { it.type == MessageType.INCOMING } == 2 }
        // The new question and answer are saved into t1, taking it from two messages to four.
        assertEquals(4, io { db.getMessageDao().listMessages("t1") }.size)

        thread.requireView().findViewById<View>(R.id.btnBack)!!.performClick()
        runUntil { host.navController.currentDestination?.id == R.id.historyFragment }
        tapRow(lesson.content)
        // A LEARN_LANGUAGE_ASSISTANT thread opens in the most-search chat instead, on its own
        // thread id.
        runUntil { chat()?.view != null && host.navController.currentDestination?.id == R.id.mostSearchChatFragment }
        assertEquals("t2", chat()!!.chatManager.threadId)
        assertEquals(Discovery.DiscoveryType.LEARN_LANGUAGE_ASSISTANT, chat()!!.discoveryType)
    }

    @Test
    fun `the history lists the creation tasks newest first with their state and the images, and opens a task's result and an image's entry`() {
        // The file holds three arbitrary bytes; only its path matters, because the video view is
        // expected to receive that path.
        val video = File(app.filesDir, "made.mp4").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path
        val db = DatabaseProvider.getInstance(app).database
        io {
            // Creation times of 1000 and 2000 set the order, so new, at 2000, is listed above old.
            db.getHuggingHistoryDao().insert(CreationTask("old", "t-old", CreationState.FAILED, null, null, 1000))
            db.getHuggingHistoryDao().insert(CreationTask("new", "t-new", CreationState.SUCCESS, video, null, 2000))
            db.getImageHistoryDao().saveHistory(ImageHistory("h1", "ANIME", CreationType.TATTOO, "a rose", state = CreationState.SUCCESS))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        main.findViewById<View>(R.id.tvHistory)!!.performClick()
        // The history is rebuilt after each back, so row waits again for the history destination
        // and all three rows before returning one.
        fun row(index: Int): View {
            runUntil { host.navController.currentDestination?.id == R.id.historyFragment && main.findViewById<RecyclerView>(R.id.historyList)?.childCount == 3 }
            return main.findViewById<RecyclerView>(R.id.historyList)!!.getChildAt(index)
        }
        // Task rows show their state's description, and the image row shows its creation type's
        // title.
        assertEquals(listOf(CreationState.SUCCESS.description, CreationState.FAILED.description, R.string.tattoo_page_title).map(app::getString),
            (0..2).map { row(it).findViewById<TextView>(android.R.id.text2)!!.text.toString() })

        row(0).performClick()
        runUntil { main.findViewById<VideoView>(R.id.videoView)?.let { shadowOf(it).videoPath } == video }
        // The result screen receives fromHistory set to true.
        assertEquals(true, host.navController.currentBackStackEntry!!.arguments!!.getBoolean("fromHistory"))
        main.onBackPressedDispatcher.onBackPressed()
        row(1).performClick()
        // A failed task opens a screen whose header shows the download error message.
        runUntil { main.findViewById<TextView>(R.id.headerTitle)?.text == app.getString(R.string.download_error_message) }
        main.onBackPressedDispatcher.onBackPressed()
        row(2).performClick()
        runUntil { host.navController.currentDestination?.id == R.id.imageGenerationResultFragment }
        // The image row passes its history id to the result screen.
        assertEquals("h1", host.navController.currentBackStackEntry!!.arguments!!.getString("historyId"))
    }
}
