package app.dialog

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** Asks the question; the callback hears true when the user confirms, false when they decline. */
object ConfirmDialog {
    fun show(activity: Activity, @StringRes question: Int, callback: (Boolean) -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(question)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback(false) }
            .show()
    }
}
