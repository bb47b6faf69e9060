/*
 * Reads the assistant from the arguments and shows its title, a language spinner, a text field
 * and, only for the photo translator, a photo picker. A tap on translate builds the request from a
 * string template, starts the chat with the default model and sends it, with the photo path if one
 * was picked. The chat's LiveData drives the screen: the latest incoming row is the result, a
 * non-null status disables the button, and errors show in the error text.
 */
package com.ixveto.app2024.android.ui.translation

import app.imagepicker.ImagePickerDialog
import app.res.Layouts
import app.databinding.FragmentTranslationBinding as TranslationBinding
import app.ui.assistant.AssistantBaseFragment
import chatbase.ChatManager
import com.bridavio.db.model.AiModel
import com.bridavio.db.model.Discovery
import com.bridavio.db.model.MessageType
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.ui.chat.portal.ArgumentsSupplier
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible

/**
 * Translates a text (or, for the photo translator, a photo) into the language picked: the request
 * goes to the chat backend with the assistant given, and its answer shows on the screen.
 */
class TranslationFragment : AssistantBaseFragment(Layouts.layoutTranslation) {

    /**
     * valueOf throws if the argument is missing or names no DiscoveryType; it is first read in
     * onViewCreated.
     */
    private val assistant by lazy { Discovery.DiscoveryType.valueOf(ArgumentsSupplier(this)().getString("assistant")!!) }
    private val chat by lazy { ChatManager(requireContext()) }
    /**
     * Path of the picked photo; once set it stays set, so later requests use the photo template.
     */
    private var photo: String? = null

    private val b: TranslationBinding
        get() = getBinding()

    /**
     * Null hides the error text; any string shows it.
     */
    private fun showError(text: String?) {
        b.tvError.text = text
        b.tvError.isVisible = text != null
    }

    private fun translate() {
        val text = b.edtText.text.toString().trim()
        // Text or a photo is needed; with a photo an empty text is allowed and still fills the
        // template.
        if (text.isEmpty() && photo == null) return showError(getString(R.string.translation_empty))
        showError(null)
        val language = b.spLanguage.selectedItem.toString()
        // Both templates take the language as the first argument and the text as the second.
        val request = getString(if (photo == null) R.string.translation_request else R.string.translation_photo_request, language, text)
        chat.initChat(assistant, null, null, AiModel.defaultModel(), true)
        chat.sendMessage(request, listOfNotNull(photo))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.tvTitle.setText(assistant.title)
        b.spLanguage.adapter = ArrayAdapter.createFromResource(requireContext(), R.array.translation_languages,
            android.R.layout.simple_spinner_dropdown_item)
        b.btnPhoto.isVisible = assistant == Discovery.DiscoveryType.PHOTO_TRANSLATOR
        b.btnPhoto.setOnClickListener {
            ImagePickerDialog.show(activity, true) { path, _ ->
                photo = path
                b.imgPhoto.setImageBitmap(BitmapFactory.decodeFile(path))
            }
        }
        b.btnTranslate.setOnClickListener { translate() }
        // Shows the content of the last INCOMING row, or clears the result when there is none.
        chat.rows.observe(viewLifecycleOwner) { rows ->
            b.tvResult.text = rows.lastOrNull { it.type == MessageType.INCOMING }?.content
        }
        // Any non-null status counts as busy and blocks another request.
        chat.status.observe(viewLifecycleOwner) { b.btnTranslate.isEnabled = it == null }
        // A null error leaves the current error text as it is.
        chat.error.observe(viewLifecycleOwner) { it?.let(::showError) }
    }

    /**
     * Released in onDestroy, not onDestroyView, because the lazy chat outlives the view; a
     * recreated view observes the same manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        chat.release()
    }
}
