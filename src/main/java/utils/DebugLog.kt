/*
 * Wraps android.util.Log's debug and error levels, taking the message before the tag.
 */
package utils

import android.util.Log

object DebugLog {
    fun log(message: String, tag: String) {
        Log.d(tag, message)
    }

    fun error(message: String, tag: String) {
        Log.e(tag, message)
    }
}
