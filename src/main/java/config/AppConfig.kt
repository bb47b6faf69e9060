/*
 * Resolves the backend base URL: a runtime override wins, and the string resource is the fallback.
 */
package config

import android.content.Context
import app.R
import appcontext.AppContextHolder

object AppConfig {
    /** The backend's address: the setting R.string.backend_url unless the start or a test sets it. */
    var baseUrl: String? = null

    /**
     * The override is read on each call, so setting it later changes every later result.
     */
    fun baseUrl(context: Context): String = baseUrl ?: context.getString(R.string.backend_url)

    /** The base URL of the deferred-link service. */
    fun linkConfig(): String = baseUrl(AppContextHolder.context)

    /** A VIEW link holding this asks for a WhatsApp redirect to the recipient after its '='. */
    fun redirectLinkPrefix(): String = "/wa/redirect?recipient="
}
