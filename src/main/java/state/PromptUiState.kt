/*
 * Drives the visibility of the form's helper views. bind must run once, after the views exist, to
 * set their starting state and attach listeners. isValid runs on submit; it both shows the errors
 * and returns the verdict.
 */
package state

import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged

/**
 * The logo prompt screen's two fields (brand and prompt): a field's reset button shows while it
 * has text, its shadow while it has focus, and its error from a failed [isValid] until it is edited.
 */
class PromptUiState(
    private val layBrand: View,
    private val edtBrand: EditText,
    @Suppress("UNUSED_PARAMETER") layPrompt: View,
    private val edtPrompt: EditText,
    private val imgShadowPrompt: View,
    private val imgShadowBrand: View,
    private val txtErrorBrand: View,
    private val txtErrorPrompt: View,
    private val btnPromptReset: View,
    private val btnBrandReset: View
) {

    fun bind() {
        bindField(edtBrand, btnBrandReset, imgShadowBrand, txtErrorBrand)
        bindField(edtPrompt, btnPromptReset, imgShadowPrompt, txtErrorPrompt)
    }

    /** The prompt must not be blank, nor the brand while its field is shown. */
    fun isValid(): Boolean {
        val promptValid = !edtPrompt.text.isNullOrBlank()
        // A hidden brand field counts as valid, so an empty brand with the prompt "cat" passes
        // while the brand layout is gone.
        val brandValid = !layBrand.isVisible || !edtBrand.text.isNullOrBlank()
        txtErrorPrompt.isVisible = !promptValid
        txtErrorBrand.isVisible = !brandValid
        return promptValid && brandValid
    }

    private fun bindField(edit: EditText, reset: View, shadow: View, error: View) {
        // Starting visibility comes from the text already present, because the listeners only
        // react to later changes.
        reset.isVisible = !edit.text.isNullOrEmpty()
        shadow.isVisible = edit.hasFocus()
        edit.doAfterTextChanged {
            reset.isVisible = !it.isNullOrEmpty()
            // Any edit hides the error, even one that leaves the field blank; the error comes back
            // only on the next isValid.
            error.isVisible = false
        }
        // This replaces any focus listener the field had before.
        edit.setOnFocusChangeListener { _, hasFocus -> shadow.isVisible = hasFocus }
    }
}
