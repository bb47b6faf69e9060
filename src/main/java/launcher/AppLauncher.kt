/*
 * Looks up the package's launch intent and starts it. The Boolean says whether an intent was
 * found.
 */
package launcher

import android.content.Context
import android.content.Intent

/** Opens another installed app by its package name; nothing happens when it is not installed. */
object AppLauncher {
    fun openPackage(context: Context, packageName: String): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        // NEW_TASK lets this start from a context that is not an activity, such as the application
        // context.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }
}
