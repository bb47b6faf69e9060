/*
 * Stores the install id in a private preferences file. getUserId returns that same stored id, or
 * null before one is saved.
 */
package prefs

import android.content.Context
import com.ixveto.app2024.android.R

/**
 * The app's small stored values. The install id is also the user id the billing service knows.
 */
class PrefStore(context: Context) {
    private val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    fun getInstallId(): String? = prefs.getString(KEY_INSTALL_ID, null)

    fun saveInstallId(id: String) {
        // apply writes to disk in the background, and a get right after it already sees the new
        // value.
        prefs.edit().putString(KEY_INSTALL_ID, id).apply()
    }

    fun getUserId(): String? = getInstallId()

    /**
     * Each login state carries the string resource for its title.
     */
    enum class LoginState(val titleRes: Int) {
        LOG_IN(R.string.login_state_log_in),
        LOG_OUT(R.string.login_state_log_out),
        SUBSCRIBED(R.string.login_state_subscribed)
    }

    private companion object {
        const val KEY_INSTALL_ID = "install_id"
    }
}
