/*
 * Shows a voice-input screen whose controls follow the VoiceManager state stream. onViewCreated
 * fetches the manager, wires the buttons, and only then starts two collectors tied to the view
 * lifecycle. One tracks the state to enable buttons and keep the latest recognized text; the other
 * scales the mic icon with the input level. The mic starts listening. Send stops listening and
 * opens the chat with the recognized text as the initial message. Clear stops listening and drops
 * the text.
 */
package com.ixveto.app2024.android.ui.chat.portal

import app.res.Ids
import app.res.Layouts
import app.databinding.FragmentSpeakPortalBinding as SpeakPortalBinding
import app.ui.assistant.AssistantBaseFragment
import utils.ActivityUtils
import com.ixveto.app2024.android.helpers.VoiceManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SpeakPortalFragment : AssistantBaseFragment(Layouts.fragmentSpeakPortal), View.OnClickListener {

    private lateinit var voiceManager: VoiceManager
    private var recognizedText = ""

    private val b: SpeakPortalBinding
        get() = getBinding()

    /**
     * Clamps the level to 0..10, then maps it linearly to a scale of 1.0 to 1.5. A level of 5
     * gives 1.25, 12 gives 1.5, and a negative level gives 1.0.
     */
    private fun scaleMicIcon(level: Float) {
        val minLevel = 0f
        val maxLevel = 10f
        val clampedLevel = level.coerceIn(minLevel, maxLevel)
        val normalized = clampedLevel / maxLevel // 0.0 to 1.0
        val scale = 1f + normalized * 0.5f // 1.0x to 1.5x

        // Each level starts a 2 ms animation, so the icon tracks the level almost at once.
        b.micIcon.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(2)
            .start()
    }

    private fun observeVoiceState() {
        // Launched in the view lifecycle scope, so collection is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            voiceManager.state.collect {

                if (!ActivityUtils.isAlive(view?.context)) return@collect

                // Send is enabled only while Listening with non-blank text. The mic, clear and the
                // speak-now prompt are off during Processing and Speaking.
                val isListening = it is VoiceManager.VoiceState.Listening
                b.btnSend.isEnabled = isListening && (it as VoiceManager.VoiceState.Listening).text.isNotBlank()
                b.btnClear.isEnabled = it !is VoiceManager.VoiceState.Processing && it !is VoiceManager.VoiceState.Speaking
                b.btnMic.isEnabled = b.btnClear.isEnabled
                b.laySpeakNow.visibility = if (b.btnClear.isEnabled) View.VISIBLE else View.GONE

                // Only Listening and Idle change recognizedText; other states keep the last heard
                // text so send can still use it.
                when (it) {
                    is VoiceManager.VoiceState.Listening -> {
                        recognizedText = it.text
                    }

                    is VoiceManager.VoiceState.Idle -> {
                        recognizedText = ""
                    }

                    else -> {
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every level emission rescales the icon.
            voiceManager.level.collect {
                scaleMicIcon(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before observeVoiceState, which reads this lateinit field.
        voiceManager = VoiceManager.get(requireContext())

        b.setFragment(this)
        b.btnBack.setOnClickListener(this)
        b.btnMic.setOnClickListener(this)
        b.btnClear.setOnClickListener(this)
        b.btnSend.setOnClickListener(this)

        observeVoiceState()
    }

    override fun onClick(v: View) {
        when (v.id) {

            Ids.btnClose -> {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            Ids.btnMic -> {
                voiceManager.startListening()
            }

            Ids.btnSend -> {
                // Listening stops before navigating. recognizedText is passed as last captured, so
                // it is empty if nothing was heard or an Idle state reset it.
                voiceManager.stopListening()
                navigateTo(Ids.speakPortalFragment, ActionSpeakPortalDirections.create("LEARN_LANGUAGE_ASSISTANT", recognizedText, "LANGUAGE"))
            }

            Ids.btnClear -> {
                // Only the local text is cleared; the next Listening state overwrites it.
                voiceManager.stopListening()
                recognizedText = ""
            }
        }
    }
}
