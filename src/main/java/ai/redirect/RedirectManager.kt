/*
 * Requests redirect links from a remote API through Retrofit and reports each outcome through
 * display and error callbacks supplied by the caller. Both public entry points go through
 * sendToUser, which reads the stored user and passes a token and that user's deviceId to a request
 * builder. The builder validates both values, logs the event and enqueues the call asynchronously,
 * so results arrive later in one of the two Callback classes. One shared instance is kept by the
 * companion object.
 */
package ai.redirect

import analytics.Analytics
import android.content.Context
import app.R
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.WpRedirectResponse
import imagegen.ApiFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RedirectManager(private val context: Context) {

    /**
     * Stays null when ApiFactory.create returns null; requests are then not sent, and neither
     * callback is invoked.
     */
    private val redirectApi: ApiFactory.RedirectApi? =
        ApiFactory.create(context)?.create(
            ApiFactory.RedirectApi::class.java
        )

    private val db by lazy { DatabaseProvider.getInstance(context) }
    private val analytics: Analytics = Analytics.get(context)

    suspend fun sendRedirect(display: (String, String) -> Unit, error: (String) -> Unit) {
        sendToUser { token, appId -> requestRedirect(error, display, token, appId) }
    }

    /**
     * Prepares the target in the database, then requests a redirect link addressed to them.
     */
    suspend fun redirectForUser(target: String, display: (String, String) -> Unit, error: (String) -> Unit) {
        // The target is registered before sendToUser runs, so this database write always precedes
        // the request.
        db.registerUser(target)
        sendToUser { token, appId -> requestRedirectForRecipient(error, display, target, token, appId) }
    }

    private suspend fun sendToUser(sendReq: (String?, String?) -> Unit) {
        // With no stored user the method returns without calling sendReq, so neither display nor
        // error fires.
        val user = db.getUser() ?: return
        // runForUser supplies the token, and the user's deviceId is passed along as the appId.
        db.runForUser { token -> sendReq(token, user.deviceId) }
    }

    private fun requestRedirect(error: (String) -> Unit, display: (String, String) -> Unit, token: String?, appId: String?) {
        // isNullOrBlank treats null, empty and whitespace-only values alike, so each of them ends
        // in the unavailable message.
        if (appId.isNullOrBlank() || token.isNullOrBlank()) {
            error(context.getString(R.string.redirectUnavailable))
            return
        }
        // The event is logged before the request is sent, so it is recorded even if the call later
        // fails.
        analytics.logEvent(appId, null)
        val packageName = context.packageName
        redirectApi?.redirect(token, appId, packageName)
            ?.enqueue(RedirectCallback(display, error))
    }

    private fun requestRedirectForRecipient(
        error: (String) -> Unit,
        display: (String, String) -> Unit,
        recipient: String,
        token: String?,
        appId: String?,
    ) {
        if (appId.isNullOrBlank() || token.isNullOrBlank()) {
            error(context.getString(R.string.redirectUnavailable))
            return
        }
        analytics.logEvent(appId, null)
        val packageName = context.packageName
        // The recipient is sent as a single map entry under the key "recipient".
        val recipientPart = mapOf("recipient" to recipient)
        redirectApi?.redirectForRecipient(token, appId, packageName, recipientPart )?.enqueue(
            ErrorReportingRedirectCallback(display, error)
        )
    }

    /**
     * On a successful response with a body, display receives the ready message and the redirect
     * link. A non-success status, a null body or a transport failure all report sendingFailed.
     */
    private inner class RedirectCallback(
        private val display: (String, String) -> Unit,
        private val error: (String) -> Unit,
    ) : Callback<WpRedirectResponse> {
        override fun onResponse(call: Call<WpRedirectResponse>, response: Response<WpRedirectResponse>) {
            val bodyObj = response.body()
            if (response.isSuccessful && bodyObj != null) {
                display(context.getString(R.string.redirectReady), bodyObj.redirect)
            } else {
                error(context.getString(com.bridavio.R.string.sendingFailed))
            }
        }

        override fun onFailure(call: Call<WpRedirectResponse>, throwable: Throwable) {
            error(context.getString(com.bridavio.R.string.sendingFailed))
        }
    }

    /**
     * Differs from RedirectCallback only for an unsuccessful or empty response, which reports
     * deepLinkCreateFailed. A transport failure still reports sendingFailed.
     */
    private inner class ErrorReportingRedirectCallback(
        private val display: (String, String) -> Unit,
        private val error: (String) -> Unit,
    ) : Callback<WpRedirectResponse> {
        override fun onResponse(call: Call<WpRedirectResponse>, response: Response<WpRedirectResponse>) {
            val bodyObj = response.body()
            if (response.isSuccessful && bodyObj != null) {
                display(context.getString(R.string.redirectReady), bodyObj.redirect)
            } else {
                error(context.getString(com.bridavio.R.string.deepLinkCreateFailed))
            }
        }

        override fun onFailure(call: Call<WpRedirectResponse>, throwable: Throwable) {
            error(context.getString(com.bridavio.R.string.sendingFailed))
        }
    }

    companion object {
        private var instance: RedirectManager? = null

        @Synchronized
        fun getInstance(context: Context): RedirectManager {
            if (instance == null) {
                instance = RedirectManager(context)
            }
            return instance!!
        }
    }
}
