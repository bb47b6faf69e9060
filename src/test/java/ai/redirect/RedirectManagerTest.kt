/*
 * Drives RedirectManager against a local backend and checks either the message-and-link pair or
 * the error text it reports. Every case goes through redirect, which starts the call inside
 * runBlocking and then pumps the Robolectric main looper until one of the two callbacks has
 * written a result, so callbacks posted to the main thread get to run. The first test saves a user
 * without a push token, expects a refusal, then adds a token and expects a link carrying it, with
 * the recipient stored as the user's phone number. The second covers the user's own link, a 500
 * answer and a stopped server.
 */
package ai.redirect

import android.os.Looper
import appcontext.AppContextHolder
import backend.LocalServer
import com.sun.net.httpserver.HttpServer
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.User
import com.ixveto.app2024.android.R
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class RedirectManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A null recipient asks for the user's own link through sendRedirect; any other value goes
     * through redirectForUser. Success comes back as message|url and failure as error: followed by
     * its text, so each case compares against a single string.
     */
    private fun redirect(recipient: String?): String {
        var result: String? = null
        runBlocking {
            val manager = RedirectManager.getInstance(app)
            if (recipient == null) manager.sendRedirect({ message, url -> result = "$message|$url" }, { result = "error:$it" })
            else manager.redirectForUser(recipient, { message, url -> result = "$message|$url" }, { result = "error:$it" })
        }
        // Up to 1000 rounds of 10 ms, about ten seconds, idling the main looper each time so
        // posted callbacks run; the first result written ends the loop.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            result?.let { return it }
            Thread.sleep(10)
        }
        fail("no answer")
        return ""
    }

    @Test
    fun whatsappLinkForTheRecipientComesBackFromTheServer() {
        AppContextHolder.context = app
        AppConfig.baseUrl = LocalServer.start().url
        val db = DatabaseProvider.getInstance(app)

        runBlocking { db.saveUser(User(deviceId = "device-7")) }
        // With only a device id saved and no push token, the redirect is reported as unavailable.
        assertEquals("error:" + app.getString(R.string.redirectUnavailable), redirect("+1 555 0100"))

        runBlocking { db.saveUser(db.getUser()!!.apply { fcmToken = "push-token-7" }) }
        // The link's number is the recipient with the plus sign and spaces removed, so +1 555 0100
        // becomes 15550100, and its text is the saved token.
        assertEquals(app.getString(R.string.redirectReady) + "|https://wa.me/15550100?text=push-token-7", redirect("+1 555 0100"))
        assertEquals("+1 555 0100", runBlocking { db.getUser()!!.phoneNumber })
    }

    @Test
    fun theUsersOwnRedirectReportsAServerRefusalAndAnUnreachableServer() {
        AppContextHolder.context = app
        val server = LocalServer.start()
        AppConfig.baseUrl = server.url
        runBlocking { DatabaseProvider.getInstance(app).saveUser(User(deviceId = "device-8", fcmToken = "push-token-8")) }
        // Without a recipient the link has no number, only the token as its text.
        assertEquals(app.getString(R.string.redirectReady) + "|https://wa.me/?text=push-token-8", redirect(null))

        // A backend that answers every request with a server error, then one that is gone.
        val failing = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
            start()
        }
        try {
            AppConfig.baseUrl = "http://localhost:${failing.address.port}/"
            // A 500 answer and a closed port both end in the same sending-failed error.
            assertEquals("error:" + app.getString(R.string.sendingFailed), redirect(null))
            failing.stop(0)
            assertEquals("error:" + app.getString(R.string.sendingFailed), redirect(null))
        } finally {
            // Puts back the working server's address even when an assertion above fails.
            AppConfig.baseUrl = server.url
        }
    }
}
