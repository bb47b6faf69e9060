package app.dialogs

import android.util.Patterns
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.ixveto.app2024.android.R

/**
 * Asks for the user's email. A valid address goes to onEmail and closes the prompt; an invalid one
 * shows an error and keeps it open; cancel (button or back) goes to onCancel.
 */
object EmailPrompt {
    fun show(activity: FragmentActivity?, deviceId: String, onEmail: (String) -> Unit, onCancel: () -> Unit): AlertDialog? {
        if (activity == null || activity.isFinishing) return null
        val field = EditText(activity).apply {
            id = R.id.emailField
            setHint(R.string.email_hint)
            inputType = android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or android.text.InputType.TYPE_CLASS_TEXT
        }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.email_title)
            .setMessage(activity.getString(R.string.email_message, deviceId))
            .setView(field)
            .setPositiveButton(R.string.email_send, null)
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .setOnCancelListener { onCancel() }
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val email = field.text.toString().trim()
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    dialog.dismiss()
                    onEmail(email)
                } else {
                    field.error = activity.getString(R.string.email_invalid)
                }
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                dialog.cancel()
            }
        }
        dialog.show()
        return dialog
    }
}
