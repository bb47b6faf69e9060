/*
 * Drives ChatFragment under Robolectric against a LocalServer backend and checks both what the
 * screen shows and what ends up in the message and conversation tables. Most tests add the
 * fragment to a bare AppCompatActivity through open(). The layout test instead enters the chat
 * from MainActivity's hint field at a fixed screen size. Sending and answering run off the main
 * thread, so waitUntil and answered poll the chat manager's rows while advancing the main looper,
 * then read the saved thread through io. setUp and tearDown both reset the data layer, and
 * tearDown also unpauses the choreographer that some tests pause.
 */
package com.ixveto.app2024.android.ui.chat.default_chat

import android.graphics.Rect
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.chat.options.LlmOptionsDialog
import appcontext.AppContextHolder
import backend.LocalServer
import billing.BillingManager
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.AiModel
import com.bridavio.db.model.Discovery
import com.bridavio.db.model.MessageType
import com.bridavio.db.model.WebSearchInfo
import com.bridavio.premium.PremiumPaywallFragment
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.activities.MainActivity
import com.ixveto.app2024.android.adapters.chat.WebSearchAdapter
import config.AppConfig
import navargs.ChatFragmentArgs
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import testutil.io
import testutil.resetDataLayer
import testutil.runUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // Set before any fragment is created, so the chat code built afterwards gets the test
        // application and this run's LocalServer address.
        AppContextHolder.context = app
        AppConfig.baseUrl = LocalServer.start().url
        resetDataLayer()
        // A plain AppCompatActivity hosts the fragment, so no navigation graph or main screen
        // takes part unless openFromHome is used.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
        resetDataLayer()
    }

    @Test
    fun aSourceWhoseAddressNoAppOpensLeavesTheChatStanding() {
        // With checkActivities on, Robolectric throws when an intent started here resolves to no
        // activity. The click below would therefore fail the test if the adapter started the
        // notes: address without handling that case.
        shadowOf(app).checkActivities(true)
        // The opened chat only lends a parent ViewGroup to inflate the source row into; the row is
        // bound and clicked directly, with no RecyclerView around it.
        val parent = open().requireView() as ViewGroup
        val sources = WebSearchAdapter(null).apply { submitList(listOf(WebSearchInfo("Notes", "notes:kept-nowhere"))) }
        sources.onCreateViewHolder(parent, 0).also { sources.onBindViewHolder(it, 0) }.itemView.performClick()
        // No activity was started, and reaching this line means the click threw nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun open(args: ChatFragmentArgs = ChatFragmentArgs()): ChatFragment {
        // Arguments go in as a Bundle, and commitNow adds the fragment synchronously, so its view
        // and binding exist when open returns.
        val fragment = ChatFragment().apply { arguments = args.toBundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Polls check until it holds or ten real seconds pass. Each round advances the main looper's
     * fake clock by 50 ms so posted UI work and animations run, then sleeps 10 ms of real time so
     * background network and database threads can progress. For example, a check that first holds
     * on the third round has cost about 150 ms of fake time.
     */
    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Waits for the model's answer and gives the thread's saved messages. */
    private fun answered(fragment: ChatFragment) = fragment.chatManager.threadId.let { thread ->
        waitUntil { fragment.chatManager.rows.value.orEmpty().any { it.type == MessageType.INCOMING } }
        // The thread id is read before waiting, and the rows only signal that an answer came; the
        // returned list comes from the message table, so callers assert on what was saved, not on
        // what is displayed.
        io { DatabaseProvider.getInstance(app).database.getMessageDao().listMessages(thread) }
    }

    /**
     * Only children currently attached to the list are read, so an answer scrolled out of view is
     * missing here; rows without a txtMessage view are skipped.
     */
    private fun shownTexts(list: RecyclerView): List<String> = (0 until list.childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(R.id.txtMessage)?.text?.toString()
    }

    /** Opens the chat from the main screen's hint field, as the user does. */
    private fun openFromHome(): ChatFragment {
        // Paused, the choreographer produces layout and animation frames only as the main looper's
        // clock advances.
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        // The home screen is the nav host's primary fragment, and its hint view may not exist
        // until navigation and inflation finish, so the test waits for it before clicking.
        runUntil { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.tvHint) != null }
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.tvHint)!!.performClick()
        // A nonzero height means the chat has been laid out at the configured screen size, which
        // the on-screen assertions need.
        runUntil { (host.childFragmentManager.primaryNavigationFragment as? ChatFragment)?.view?.height?.let { it > 0 } == true }
        return host.childFragmentManager.primaryNavigationFragment as ChatFragment
    }

    private fun assertWhollyOnScreen(view: View) {
        val shown = Rect()
        // getGlobalVisibleRect returns false for a view clipped away entirely, and a visible rect
        // smaller than the view means it is partly cut off; both checks must pass.
        assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.height && shown.width() == view.width)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aSentMessageGetsTheModelsAnswerShownAndSaved() {
        val fragment = openFromHome()
        runUntil { fragment.binding.rvPrompts.childCount > 0 }
        assertWhollyOnScreen(fragment.binding.rvPrompts.getChildAt(0))
        assertWhollyOnScreen(fragment.binding.edtMsg)
        assertWhollyOnScreen(fragment.binding.btnSend)
        fragment.binding.edtMsg.setText("Which planets have rings?")
        fragment.binding.btnSend.performClick()
        // The send button stays selected while an answer is pending and is cleared once the answer
        // is saved.
        assertTrue(fragment.binding.btnSend.isSelected)

        val saved = answered(fragment)
        // The question is saved as OUTGOING and the answer as INCOMING, in that order, with
        // nothing else in the thread.
        assertEquals(listOf(MessageType.OUTGOING, MessageType.INCOMING), saved.map { it.type })
        assertEquals("Which planets have rings?", saved[0].content)
        val answer = saved[1].content
        // The LocalServer answer describes the question. "Which planets have rings?" counts as 4
        // words, so the answer must mention both "planets" and that count.
        assertTrue(answer, answer.contains("planets") && answer.contains("4 words"))
        // The saved answer records the model that was selected when the question was asked.
        assertEquals(AiModel.selected, saved[1].llmModel)
        val thread = io { DatabaseProvider.getInstance(app).database.getConversationDao().getConversation(fragment.chatManager.threadId) }
        // The conversation row keeps the thread's last message, which after a reply is the answer.
        assertEquals(answer, thread.lastMessage.content)
        waitUntil { answer in shownTexts(fragment.binding.rvChat) }
        assertEquals("", fragment.binding.edtMsg.text.toString())
        // The prompt suggestions are hidden once the chat has a message.
        assertEquals(View.GONE, fragment.binding.rvPrompts.visibility)
        assertTrue(!fragment.binding.btnSend.isSelected)
    }

    @Test
    fun anAnswerStreamsInRevealedBeforeItStandsAndAStopDuringTheRevealKeepsIt() {
        // Frames follow the test's clock, so the reveal runs word by word with it.
        ShadowChoreographer.setPaused(true)
        val fragment = open()
        val manager = fragment.chatManager
        // Every status change is recorded; observing delivers the current value first, which is
        // why the expected list opens with null.
        val statuses = mutableListOf<MessageStatus?>()
        manager.status.observe(fragment.viewLifecycleOwner) { statuses += it }
        fragment.binding.edtMsg.setText("Which planets have rings?")
        fragment.binding.btnSend.performClick()

        // A STREAMING row that contains a space holds at least two words, so streaming has visibly
        // begun.
        waitUntil { manager.rows.value.orEmpty().count { it.type == MessageType.STREAMING && " " in it.content } == 1 }
        // The new words fade in, all in the answer's one row.
        val list = fragment.binding.rvChat
        // Collects every message view that, at some poll, held a ForegroundColorSpan with alpha
        // below 255, meaning a word still fading in. The top byte of an ARGB color is its alpha,
        // so 0x80FFFFFF gives 128. Polling continues until the status is cleared.
        val revealing = mutableSetOf<TextView>()
        waitUntil {
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.txtMessage) }.filterTo(revealing) { view ->
                (view.text as? Spanned)?.let { text -> text.getSpans(0, text.length, ForegroundColorSpan::class.java).any { it.foregroundColor ushr 24 < 255 } } == true
            }
            manager.status.value == null
        }
        // A set is used so the same view seen across many polls counts once; a second entry would
        // mean a second row had faded too.
        assertEquals(1, revealing.size)
        val saved = answered(fragment)
        // The status runs from idle through Sending and Streaming back to idle, with no step
        // repeated or skipped.
        assertEquals(listOf(null, MessageStatus.Sending, MessageStatus.Streaming, null), statuses)
        // Once the answer is done, no STREAMING row is left among the rows.
        assertTrue(manager.rows.value.orEmpty().none { it.type == MessageType.STREAMING })

        fragment.binding.edtMsg.setText("And which have moons?")
        fragment.binding.btnSend.performClick()
        waitUntil { manager.status.value == MessageStatus.Streaming }
        // Tapping send again while the answer streams stops it.
        fragment.binding.btnSend.performClick()
        waitUntil { manager.rows.value.orEmpty().count { it.type == MessageType.INCOMING } == 2 }
        val stopped = io { DatabaseProvider.getInstance(app).database.getMessageDao().listMessages(manager.threadId) }.last()
        // The stopped answer is whole, from its opening words to its closing ones, so stopping
        // during the reveal keeps the full text instead of cutting it off.
        assertTrue(stopped.content, stopped.content.startsWith("As your") && stopped.content.endsWith("of our chat."))
        // It differs from the first answer, and the button is no longer selected.
        assertTrue(saved.last().content != stopped.content && !fragment.binding.btnSend.isSelected)
    }

    /**
     * The engine found after the tap has spoken nothing until its init listener reports SUCCESS.
     * The test fires that callback by hand and expects the answer to be spoken at that moment.
     */
    @Test
    fun theFirstSpeakTapIsSpokenOnceTheEngineIsReady() {
        val fragment = open()
        fragment.binding.edtMsg.setText("Which planets have rings?")
        fragment.binding.btnSend.performClick()
        val answer = answered(fragment)[1].content
        val list = fragment.binding.rvChat
        // Finds the answer's row by its text among the attached children; it is a lambda, so each
        // call sees the current children.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.txtMessage)?.text?.toString() == answer } }
        waitUntil { row()?.findViewById<View>(R.id.btnSpeak)?.isEnabled == true }

        row()!!.findViewById<View>(R.id.btnSpeak)!!.performClick()
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertNull(engine.lastSpokenText)
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(answer, engine.lastSpokenText)
    }

    @Test
    fun aReadyPromptIsSentAsTheMessage() {
        val fragment = open()
        val prompts = fragment.binding.rvPrompts
        // Measure specs of 0 are UNSPECIFIED, and a 1000 by 2000 layout gives the list room to
        // create its rows; in the bare activity the test does not wait for a real layout pass.
        prompts.measure(0, 0)
        prompts.layout(0, 0, 1000, 2000)
        prompts.getChildAt(0).performClick()

        val saved = answered(fragment)
        // The first prompt of the POPULAR category is sent as the question text.
        assertEquals(app.getString(Discovery.POPULAR.prompts()[0].text), saved[0].content)
        assertEquals(MessageType.INCOMING, saved[1].type)
    }

    @Test
    fun aModelPickedInThePickerAnswersTheNextMessage() {
        // Premium is turned on so GPT_4_1 can be chosen without a paywall, and switched back off
        // at the end.
        BillingManager.getInstance(app).setPremium(true)
        val fragment = open()
        fragment.binding.btnLLM.performClick()
        // Idling runs the posted work that shows the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<LlmOptionsDialog>().single()
        val options = dialog.binding.optionsList
        options.measure(0, 0)
        options.layout(0, 0, 1000, 4000)
        // The option rows follow AiModel.entries order, so the entry's index picks GPT_4_1's row.
        options.getChildAt(AiModel.entries.indexOf(AiModel.GPT_4_1)).performClick()
        dialog.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // After the dialog closes, the button label shows the picked model's name.
        assertEquals(app.getString(AiModel.GPT_4_1.nameRes), fragment.binding.btnLLM.text.toString())
        fragment.binding.edtMsg.setText("Hello there")
        fragment.binding.btnSend.performClick()
        assertEquals(AiModel.GPT_4_1, answered(fragment)[1].llmModel)
        BillingManager.getInstance(app).setPremium(false)
    }

    @Test
    fun withoutTheBackendTheQuestionStaysAndTheUserIsTold() {
        val fragment = open()
        // The address changes after the fragment opened, and the test expects the send to use it:
        // port 1 of localhost, where no LocalServer was started.
        AppConfig.baseUrl = "http://localhost:1/"
        fragment.binding.edtMsg.setText("Anyone there?")
        fragment.binding.btnSend.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(app.getString(R.string.chat_answer_failed), ShadowToast.getTextOfLatestToast())
        val thread = fragment.chatManager.threadId
        // Only the question is saved; no answer row is written for the failure.
        assertEquals(listOf("Anyone there?"), io { DatabaseProvider.getInstance(app).database.getMessageDao().listMessages(thread) }.map { it.content })
        assertTrue(!fragment.binding.btnSend.isSelected)
    }

    @Test
    fun aFreeUsersProPickOpensThePaywallAndTheDefaultModelStays() {
        val fragment = open()
        fragment.binding.btnLLM.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<LlmOptionsDialog>().single()
        val options = dialog.binding.optionsList
        options.measure(0, 0)
        options.layout(0, 0, 1000, 4000)
        // Only the model a free user chats with (AiModel.selected) is open to them.
        options.getChildAt(AiModel.entries.indexOf(AiModel.GEMINI_2_0_FLASH)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Picking a model other than the one free users chat with opens exactly one paywall.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<PremiumPaywallFragment<*>>().size)

        dialog.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the picker leaves both the button and the fragment's selectedModel on the
        // default model.
        assertEquals(app.getString(AiModel.defaultModel().nameRes), fragment.binding.btnLLM.text.toString())
        assertEquals(AiModel.defaultModel(), fragment.selectedModel)
        assertTrue(fragment.selectedModel != AiModel.GEMINI_2_0_FLASH)
    }
}
