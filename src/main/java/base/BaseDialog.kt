/*
 * A single-method callback, so a Kotlin lambda can receive a dialog result.
 */
package base

/** Dialog results. */
object BaseDialog {
    fun interface Callback<T> {
        fun onResult(result: T)
    }
}
