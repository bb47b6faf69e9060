/*
 * Runs one SpeechRecognizer against the message field. The mic button's selected state stands for
 * "listening", and the send button stays disabled for as long as it holds. init() creates the
 * recognizer only where recognition is available, so toggle() does nothing on devices without it
 * or before init(). Results arrive through the listener: partial ones rewrite the field as words
 * come in, and the final one rewrites it once more and ends listening. An error or the end of
 * speech ends listening too.
 */
package chatbase

import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.EditText
import kotlinx.coroutines.CoroutineScope

/**
 * Speech-to-text into the message field: the mic button starts listening and a second tap stops
 * it; what was heard replaces the field's text. No voice input while an answer is awaited.
 */
class VoiceInputHandler(
    private val scope: CoroutineScope,
    private val chatManager: ChatManager,
    private val edtMsg: EditText,
    private val btnMic: View,
    private val btnSend: View,
) {
    private var recognizer: SpeechRecognizer? = null

    fun init() {
        val context = edtMsg.context
        if (!SpeechRecognizer.isRecognitionAvailable(context)) return
        recognizer = SpeechRecognizer.createSpeechRecognizer(context).apply {
            setRecognitionListener(object : RecognitionListener {
                override fun onResults(results: Bundle?) = heard(results, true)
                override fun onPartialResults(partialResults: Bundle?) = heard(partialResults, false)
                override fun onError(error: Int) = listening(false)
                override fun onEndOfSpeech() = listening(false)
                override fun onReadyForSpeech(params: Bundle?) = Unit
                override fun onBeginningOfSpeech() = Unit
                override fun onRmsChanged(rmsdB: Float) = Unit
                override fun onBufferReceived(buffer: ByteArray?) = Unit
                override fun onEvent(eventType: Int, params: Bundle?) = Unit
            })
        }
    }

    fun toggle() {
        val recognizer = recognizer ?: return
        // A second tap while listening stops the recognizer and resets the buttons at once,
        // without waiting for its callbacks.
        if (btnMic.isSelected) {
            recognizer.stopListening()
            listening(false)
        } else if (chatManager.status.value == null) {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            recognizer.startListening(intent)
            listening(true)
        }
    }

    private fun heard(results: Bundle?, done: Boolean) {
        val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
        // Each result replaces the whole field. An empty or blank result leaves the earlier text,
        // e.g. a partial "hello" stays when the final result is blank.
        if (!text.isNullOrBlank()) edtMsg.setText(text)
        if (done) listening(false)
    }

    private fun listening(on: Boolean) {
        btnMic.isSelected = on
        btnSend.isEnabled = !on
    }
}
