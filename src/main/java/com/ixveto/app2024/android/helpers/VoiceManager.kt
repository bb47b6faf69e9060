package com.ixveto.app2024.android.helpers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The device's speech recognizer as state: what is heard while listening, and the voice level. */
class VoiceManager private constructor(private val context: Context) {
    sealed class VoiceState {
        object Idle : VoiceState()
        data class Listening(val text: String) : VoiceState()
        object Processing : VoiceState()
        object Speaking : VoiceState()
    }

    private val currentState = MutableStateFlow<VoiceState>(VoiceState.Idle)
    val state: StateFlow<VoiceState> = currentState

    private val currentLevel = MutableStateFlow(0f)
    /** The voice's loudness, about 0 (quiet) to 10 (loud). */
    val level: StateFlow<Float> = currentLevel

    private var recognizer: SpeechRecognizer? = null

    private val listener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) = Unit
        override fun onBeginningOfSpeech() = Unit
        override fun onRmsChanged(rmsdB: Float) {
            currentLevel.value = rmsdB
        }
        override fun onBufferReceived(buffer: ByteArray?) = Unit
        override fun onEndOfSpeech() {
            currentLevel.value = 0f
        }
        override fun onError(error: Int) {
            if ((currentState.value as? VoiceState.Listening)?.text.isNullOrBlank()) currentState.value = VoiceState.Idle
        }
        override fun onResults(results: Bundle?) = heard(results)
        override fun onPartialResults(partialResults: Bundle?) = heard(partialResults)
        override fun onEvent(eventType: Int, params: Bundle?) = Unit
    }

    private fun heard(results: Bundle?) {
        val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: return
        currentState.value = VoiceState.Listening(text)
    }

    fun startListening() {
        val recognizer = recognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also {
            it.setRecognitionListener(listener)
            recognizer = it
        }
        currentState.value = VoiceState.Listening("")
        recognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        )
    }

    /** Stops the recognizer; the state keeps what was heard, for the caller to send. */
    fun stopListening() {
        recognizer?.cancel()
        currentLevel.value = 0f
    }

    companion object {
        @Volatile
        private var instance: VoiceManager? = null

        fun get(context: Context): VoiceManager =
            instance ?: synchronized(this) { instance ?: VoiceManager(context.applicationContext).also { instance = it } }
    }
}
