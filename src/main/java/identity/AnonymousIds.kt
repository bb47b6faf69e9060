/*
 * Gives one stable id per install.
 */
package identity

import android.content.Context
import java.util.UUID

object AnonymousIds {
    /** One random id per install, kept in the app's preferences. */
    fun getAnonymousId(context: Context): String {
        val prefs = context.getSharedPreferences("anonymous_id", Context.MODE_PRIVATE)
        // A stored id is returned as is; the first call saves a new random UUID with apply.
        return prefs.getString("id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("id", it).apply()
        }
    }
}
