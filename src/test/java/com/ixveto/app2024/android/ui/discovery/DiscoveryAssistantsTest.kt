/*
 * Walks MainActivity's Discovery tab as a user would, tapping a category and then an assistant. It
 * checks which navigation destination each assistant reaches and what the portal, book, speak and
 * translation screens pass on. Every helper takes the current screen to be the newest child
 * fragment of the nav host, so view lookups follow navigation without holding fragment references.
 * open and back wait until the expected destination has a view before returning, so each later tap
 * acts on the intended screen. Answers come from LocalServer, while speech, picked photos and the
 * paywall are driven through Robolectric shadows.
 */
package com.ixveto.app2024.android.ui.discovery

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.imagepicker.ImagePickerDialog
import appcontext.AppContextHolder
import backend.LocalServer
import com.bridavio.db.model.Discovery
import com.bridavio.db.model.Discovery.DiscoveryType
import com.bridavio.db.model.MessageType
import com.bridavio.premium.PremiumPaywallFragment
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.activities.MainActivity
import com.ixveto.app2024.android.ui.chat.most_search_chat.MostSearchChatFragment
import config.AppConfig
import navargs.MostSearchChatFragmentArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import testutil.resetDataLayer
import testutil.runUntil
import java.io.File

/** Each assistant of the Discovery tab, tapped as a user does, and the portal and translation screens it opens. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryAssistantsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        AppContextHolder.context = app
        AppConfig.baseUrl = LocalServer.start().url
        resetDataLayer()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the header to show before tapping the Discovery tab, so the tap lands on a
        // laid-out main screen.
        runUntil { main.findViewById<View>(R.id.header)!!.isShown }
        main.findViewById<View>(R.id.ivDiscovery)!!.performClick()
        runUntil { destination() == R.id.discoveryFragment && screen().view != null }
    }

    @After
    fun tearDown() = resetDataLayer()

    /**
     * The nav controller's current destination id, or null while there is none.
     */
    private fun destination() = (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController.currentDestination?.id

    /**
     * The last child fragment is taken as the shown screen; the non-null assertion fails at once
     * if the nav host is missing.
     */
    private fun screen(): Fragment = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments.last()

    /**
     * Looks up a view on the shown screen, with T set by the caller's expected type; a missing id
     * fails with a NullPointerException.
     */
    private fun <T : View> view(id: Int): T = screen().requireView().findViewById(id)!!

    private fun RecyclerView.tap(position: Int) {
        // Scrolling first gets the row at that position bound, since only a bound holder can be
        // found and clicked.
        scrollToPosition(position)
        runUntil { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Taps the category, then the assistant in it, and waits for the screen it opens. */
    private fun open(category: Discovery, assistant: DiscoveryType, expected: Int) {
        // The category list is indexed by Discovery ordinal and the assistant list by the
        // category's types order, so both lists must keep those orders.
        view<RecyclerView>(R.id.popularList).tap(category.ordinal)
        view<RecyclerView>(R.id.categoryList).tap(category.types.indexOf(assistant))
        if (assistant == DiscoveryType.WEB_SEARCH) {
            // WEB_SEARCH shows a paywall first, tagged subsc_discovery_click; backing out of its
            // dialog still leads on to the expected destination.
            val paywall = { main.supportFragmentManager.fragments.lastOrNull { it.arguments?.getString("admostTag") == "subsc_discovery_click" } }
            runUntil { (paywall() as? PremiumPaywallFragment<*>)?.dialog != null }
            (paywall() as PremiumPaywallFragment<*>).dialog!!.onBackPressed()
        }
        runUntil { destination() == expected && screen().view != null }
    }

    private fun back(to: Int) {
        // Every screen reached here has a btnBack, and the wait keeps the next lookup from reading
        // the screen being left.
        view<View>(R.id.btnBack).performClick()
        runUntil { destination() == to && screen().view != null }
    }

    private fun tapRow(list: Int, text: String) {
        val rows = view<RecyclerView>(list)
        // Only bound holders are checked, so the row must be on screen; with no match, first
        // throws NoSuchElementException.
        rows.tap((0 until rows.adapter!!.itemCount).first { rows.findViewHolderForAdapterPosition(it)?.itemView.let { row -> (row as? TextView)?.text == text } })
    }

    @Test
    fun everyAssistantOfEachCategoryOpensItsScreen() {
        // The assistants that open the icon portal rather than a chat.
        val iconed = setOf(DiscoveryType.LEARN_LANGUAGE_ASSISTANT, DiscoveryType.WEB_SEARCH, DiscoveryType.ASTROLOGER_ASSISTANT,
            DiscoveryType.AI_CAR_ASSISTANT, DiscoveryType.AI_CAR_DIAGNOSE, DiscoveryType.SOCIAL_MEDIA_ASSISTANT,
            DiscoveryType.REPLY_POST_ASSISTANT, DiscoveryType.BOOK_SUMMARY, DiscoveryType.FLIRTING_ASSISTANT, DiscoveryType.DATING_ASSISTANT)
        val opened = mutableSetOf<DiscoveryType>()
        for (category in Discovery.entries) for (assistant in category.types) {
            // An assistant listed in several categories is opened only once, from the first
            // category that lists it.
            if (!opened.add(assistant)) continue
            // The two translation types go to the translation screen, the iconed set to the
            // portal, and all others to the plain chat.
            val expected = when (assistant) {
                DiscoveryType.TRANSLATION_ASSISTANT, DiscoveryType.PHOTO_TRANSLATOR -> R.id.translationFragment
                in iconed -> R.id.assistantPortalFragment
                else -> R.id.chatFragment
            }
            open(category, assistant, expected)
            back(R.id.discoveryFragment)
        }
        // Every DiscoveryType was reached from some category.
        assertEquals(DiscoveryType.entries.size, opened.size)
    }

    @Test
    fun thePortalsLeadToTheAssistantChatAndTheBookAndSpeakPortalsToTheirChats() {
        open(Discovery.POPULAR, DiscoveryType.BOOK_SUMMARY, R.id.assistantPortalFragment)
        tapRow(R.id.rvSubmenu, app.getString(R.string.portal_find_book))
        runUntil { destination() == R.id.bookPortalFragment && screen().view != null }
        view<TextView>(R.id.edtBook).text = "Moby Dick"
        view<View>(R.id.btnSend).performClick()
        runUntil { destination() == R.id.mostSearchChatFragment }
        // The book portal passes its title on as the question, with the BOOK_SUMMARY type and the
        // BOOK topic.
        assertEquals(MostSearchChatFragmentArgs("BOOK_SUMMARY", "BOOK", "Moby Dick"), MostSearchChatFragmentArgs.fromBundle(screen().requireArguments()))
        back(R.id.bookPortalFragment)
        back(R.id.assistantPortalFragment)
        // Each back pops one screen: book portal, then assistant portal, then Discovery.
        back(R.id.discoveryFragment)

        open(Discovery.POPULAR, DiscoveryType.LEARN_LANGUAGE_ASSISTANT, R.id.assistantPortalFragment)
        val suggestion = app.resources.getStringArray(R.array.portal_suggestions_language)[0]
        tapRow(R.id.rvSuggestions, suggestion)
        runUntil { destination() == R.id.mostSearchChatFragment && screen().view != null }
        val chat = screen() as MostSearchChatFragment
        runUntil { chat.chatViewModel.rows.value.orEmpty().any { it.type == MessageType.INCOMING } }
        val rows = chat.chatViewModel.rows.value!!
        assertEquals(suggestion, rows.first { it.type == MessageType.OUTGOING }.content)
        // The LocalServer answer names the assistant and a word taken from the question.
        assertTrue(rows.last().content.startsWith("As your learn language assistant, about your question on introduce"))
        back(R.id.assistantPortalFragment)
        tapRow(R.id.rvSubmenu, app.getString(R.string.portal_speak))
        runUntil { destination() == R.id.speakPortalFragment && screen().view != null }
        // What the user says there is sent to the language chat.
        val send = view<View>(R.id.btnSend)
        // Send stays disabled until some speech has been heard.
        assertFalse(send.isEnabled)
        view<View>(R.id.btnMic).performClick()
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("How do I say good morning in French?")) }
        // Delivers recognition results as if the user had spoken.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
        runUntil { send.isEnabled }
        send.performClick()
        runUntil { destination() == R.id.mostSearchChatFragment }
        assertEquals(MostSearchChatFragmentArgs("LEARN_LANGUAGE_ASSISTANT", "LANGUAGE", "How do I say good morning in French?"),
            MostSearchChatFragmentArgs.fromBundle(screen().requireArguments()))
        // A late voice level while the chat is shown touches no view of the portal's (a crash on a device), and back there the mic follows the voice.
        val crashes = mutableListOf<Throwable>()
        // A handler on this thread collects any exception thrown while the late level is
        // delivered, so it is recorded instead of ending the run; the handler is removed right
        // after.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnRmsChanged(4f)
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
        back(R.id.speakPortalFragment)
        view<View>(R.id.btnMic).performClick()
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnRmsChanged(10f)
        // Back on the speak screen, a level of 10 scales the mic icon to 1.5.
        runUntil { view<View>(R.id.micIcon).scaleX == 1.5f }
    }

    @Test
    fun aTranslationIsAnsweredByTheBackendAndAnEmptyTextShowsTheError() {
        open(Discovery.POPULAR, DiscoveryType.TRANSLATION_ASSISTANT, R.id.translationFragment)
        view<View>(R.id.btnTranslate).performClick()
        // An empty text shows the translation_empty error; takeIf yields null when the error view
        // is hidden, and the assertion then fails.
        assertEquals(app.getString(R.string.translation_empty), view<TextView>(R.id.tvError).takeIf { it.isShown }?.text)

        view<TextView>(R.id.edtText).text = "Good morning"
        // Spinner position 2 picks the target language, which the answer names as french.
        view<Spinner>(R.id.spLanguage).setSelection(2)
        view<View>(R.id.btnTranslate).performClick()
        runUntil { view<TextView>(R.id.tvResult).text.isNotEmpty() }
        assertEquals("As your translation assistant, about your message on translate, morning, french: it has 5 words, turn 1 of our chat.",
            view<TextView>(R.id.tvResult).text.toString())
        // The error from the empty attempt is gone once a result is shown.
        assertTrue(!view<TextView>(R.id.tvError).isShown)
        back(R.id.discoveryFragment)

        open(Discovery.POPULAR, DiscoveryType.PHOTO_TRANSLATOR, R.id.translationFragment)
        // A real 20 by 20 JPEG in filesDir, so the picked Uri points to a readable image file.
        val photo = File(app.filesDir, "menu.jpg").apply { outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        view<View>(R.id.btnPhoto).performClick()
        runUntil { main.supportFragmentManager.fragments.any { it is ImagePickerDialog && it.view != null } }
        main.supportFragmentManager.fragments.filterIsInstance<ImagePickerDialog>().single().requireView().findViewById<View>(R.id.confirmButton)!!.performClick()
        // Confirming the picker starts an activity for result; the test answers that exact request
        // with RESULT_OK and the photo's file Uri.
        val request = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        view<View>(R.id.btnTranslate).performClick()
        runUntil { view<TextView>(R.id.tvResult).text.isNotEmpty() }
        // The answer counts the attached image as well as the words.
        assertTrue(view<TextView>(R.id.tvResult).text.startsWith("As your photo translator, about your message on translate, english, photo: it has 8 words and 1 image(s)"))
    }
}
