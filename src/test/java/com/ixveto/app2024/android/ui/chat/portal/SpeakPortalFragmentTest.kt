package com.ixveto.app2024.android.ui.chat.portal

import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import appcontext.AppContextHolder
import backend.LocalServer
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.activities.MainActivity
import config.AppConfig
import navargs.MostSearchChatFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import testutil.runUntil

@RunWith(RobolectricTestRunner::class)
class SpeakPortalFragmentTest {

    @Test
    fun `what the user says is sent to the language chat`() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        AppConfig.baseUrl = LocalServer.start().url
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController
        runUntil { main.findViewById<View>(R.id.header)!!.isShown }
        nav.navigate(R.id.speakPortalFragment)
        runUntil { main.findViewById<View>(R.id.btnMic) != null }
        val send = main.findViewById<View>(R.id.btnSend)!!
        assertFalse(send.isEnabled)

        main.findViewById<View>(R.id.btnMic)!!.performClick()
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("How do I say good morning in French?")) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
        runUntil { send.isEnabled }
        send.performClick()

        runUntil { nav.currentDestination?.id == R.id.mostSearchChatFragment }
        val args = MostSearchChatFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        assertEquals("How do I say good morning in French?", args.initialMessage)
    }
}
