/*
 * Sends analytics events. The string overload uses the app-wide context from AppContextHolder and
 * sends no parameters.
 */
package tracking

import analytics.Analytics
import android.content.Context
import androidx.core.os.bundleOf
import appcontext.AppContextHolder

object ScreenTracker {
    fun track(event: String) = Analytics.get(AppContextHolder.context).logEvent(event, null)

    /** A screen view named after the screen's own class. */
    fun track(context: Context?) {
        context ?: return
        // For a MainActivity context the event carries screen_name "MainActivity"; a null context
        // sends nothing.
        Analytics.get(context).logEvent("screen_view", bundleOf("screen_name" to context.javaClass.simpleName))
    }
}
