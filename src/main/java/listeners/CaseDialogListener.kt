/*
 * Callback with a single method that delivers a case dialog's outcome.
 */
package listeners

/** The result of a case dialog: where it was touched, and whether the caller should stop listening. */
interface CaseDialogListener {
    fun onResult(touchedY: Float, stopListening: Boolean)
}
