/*
 * Checks two system settings for this package: whether one of its input methods is enabled, and
 * whether the default input method belongs to it. Instances hold the application context, so they
 * can outlive an activity.
 */
package device

import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

/** Whether this app's keyboard is enabled in the system settings, and chosen as the current one. */
class DeviceState private constructor(private val context: Context) {

    fun isKeyboardEnabled(): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.enabledInputMethodList.any { it.packageName == context.packageName }
    }

    /** Setup is complete once the keyboard is enabled and selected as the default input method. */
    fun isSetupComplete(): Boolean {
        val current = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        // The default is stored as package/service, so the package plus '/' must prefix it; a null
        // setting counts as not set up.
        return isKeyboardEnabled() && current?.startsWith(context.packageName + "/") == true
    }

    companion object {
        fun getInstance(context: Context) = DeviceState(context.applicationContext)
    }
}
