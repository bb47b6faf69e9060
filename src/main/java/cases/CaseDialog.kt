/*
 * Counts requests per case key in the cases preferences and shows an AlertDialog only on the
 * requests the count selects. Its buttons and cancel report the last press's raw Y and the stop
 * choice to the listener set through setListener.
 */
package cases

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import com.ixveto.app2024.android.R
import listeners.CaseDialogListener

/**
 * A dialog that presents a use case of the app (a case key names its text). Closing it reports
 * where it was last touched; "Don't show again" reports stopListening = true. A case shows at most
 * repeatFor times in a row, and again once repaintAfter more requests have passed.
 */
class CaseDialog {
    private var listener: CaseDialogListener? = null

    fun setListener(listener: CaseDialogListener): CaseDialog {
        this.listener = listener
        return this
    }

    @SuppressLint("ClickableViewAccessibility")
    fun show(activity: Activity, caseKey: String, repeatFor: Int, repaintAfter: Int): AlertDialog? {
        if (activity.isFinishing) return null
        val prefs = activity.getSharedPreferences("cases", Activity.MODE_PRIVATE)
        val requests = prefs.getInt(caseKey, 0)
        // Stored before the check, so requests that show nothing still advance the cycle.
        prefs.edit().putInt(caseKey, requests + 1).apply()
        // With repeatFor 2 and repaintAfter 3, requests 0 and 1 show, 2 to 4 return null, and 5
        // and 6 show again. The sum is the modulus, so it must be positive.
        if (requests % (repeatFor + repaintAfter) >= repeatFor) return null
        var touchedY = 0f
        val textRes = if (caseKey == "case_hugging") R.string.case_hugging else R.string.case_default
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.case_title)
            .setMessage(textRes)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onResult(touchedY, false) }
            .setNegativeButton(R.string.case_stop) { _, _ -> listener?.onResult(touchedY, true) }
            .setOnCancelListener { listener?.onResult(touchedY, false) }
            .create()
        dialog.setOnShowListener {
            dialog.window?.decorView?.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) touchedY = event.rawY
                // Returning false leaves the touch to the buttons. Only each press's Y is kept,
                // and it stays 0 without one.
                false
            }
        }
        dialog.show()
        return dialog
    }
}
