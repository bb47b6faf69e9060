/*
 * Shows a platform alert dialog with the number placed in its message. The callback gets true or
 * false from the buttons, and null when the dialog is cancelled.
 */
package verification

import android.content.Context
import androidx.appcompat.app.AlertDialog
import base.BaseDialog
import com.ixveto.app2024.android.R

/** Asks the user to confirm the phone number before it is sent: true to send, false to edit. */
object CodeVerificationScreen {
    fun show(context: Context?, phoneNumber: String, callback: BaseDialog.Callback<Boolean?>) {
        // With no context the method returns without ever calling the callback.
        context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.verify_title)
            .setMessage(context.getString(R.string.verify_message, phoneNumber))
            .setPositiveButton(R.string.verify_confirm) { _, _ -> callback.onResult(true) }
            .setNegativeButton(R.string.verify_edit) { _, _ -> callback.onResult(false) }
            .setOnCancelListener { callback.onResult(null) }
            .show()
    }
}
