/*
 * The number lives in the private "config" preferences file under the key phoneNumber. get builds
 * a new wrapper over the application context on each call. Setting null removes the entry, and
 * apply writes in the background.
 */
package storage

import android.content.Context

/** The WhatsApp flow's stored settings: the phone number the user registered. */
class ConfigStore private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE)

    var phoneNumber: String?
        get() = prefs.getString("phoneNumber", null)
        set(value) = prefs.edit().putString("phoneNumber", value).apply()

    companion object {
        fun get(context: Context) = ConfigStore(context.applicationContext)
    }
}
