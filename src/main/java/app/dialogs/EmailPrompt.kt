package app.dialogs

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.databinding.DialogOtpBinding
import app.deeplink.DeferredLinkManager
import callbacks.OtpCallback
import com.ixveto.app2024.android.R
import config.AppConfig

/**
 * Asks for the user's email, which the link service answers with a code by email; then asks for
 * that code and verifies it with the device id. The link it resolves goes to onLink and closes the
 * prompt; an error (invalid email, wrong code) shows on the field and keeps the step open; cancel
 * (button or back) goes to onCancel.
 */
object EmailPrompt {
    fun show(activity: FragmentActivity?, deviceId: String, onLink: (String) -> Unit, onCancel: () -> Unit): AlertDialog? {
        if (activity == null || activity.isFinishing) return null
        val links = DeferredLinkManager.getOrCreateInstance(activity.application, AppConfig.linkConfig())
        val field = EditText(activity).apply {
            id = R.id.emailField
            setHint(R.string.email_hint)
            inputType = android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or android.text.InputType.TYPE_CLASS_TEXT
        }
        return ask(activity, R.string.email_title, activity.getString(R.string.email_message, deviceId), field, field, R.string.email_send, onCancel,
            { email, reply -> links.fetchLinkByEmail(activity, email, reply) }) { email ->
            val code = DialogOtpBinding.inflate(activity.layoutInflater)
            ask(activity, R.string.otp_title, activity.getString(R.string.otp_message, email), code.root, code.codeField, R.string.otp_verify, onCancel,
                { otp, reply -> links.verifyOtp(activity, email, otp, deviceId, reply) }, onLink)
        }
    }

    /**
     * One step: its button sends the field's text through [send]. An error shows on the field; the
     * code sent (with that text) or the link resolved closes the step and goes to [next].
     */
    private fun ask(
        activity: FragmentActivity, title: Int, message: String, view: View, field: EditText, button: Int,
        onCancel: () -> Unit, send: (String, OtpCallback) -> Unit, next: (String) -> Unit
    ): AlertDialog {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setView(view)
            .setPositiveButton(button, null)
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .setOnCancelListener { onCancel() }
            .create()
        val reply = object : OtpCallback {
            override fun onCodeSent() = close(field.text.toString().trim())
            override fun onLinkResolved(link: String) = close(link)
            override fun onError(message: String) {
                field.error = message
            }

            private fun close(result: String) {
                dialog.dismiss()
                next(result)
            }
        }
        // The buttons exist once shown; their own listeners keep the dialog open.
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            send(field.text.toString().trim(), reply)
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
            dialog.cancel()
        }
        return dialog
    }
}
