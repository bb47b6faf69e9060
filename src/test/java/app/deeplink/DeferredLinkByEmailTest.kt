/*
 * Tests DeferredLinkManager's email path against a local server. fetchLinkByEmail gets a code
 * sent, verifyOtp refuses a wrong code and returns the stored link for the right one, and input
 * that fails a local check is refused. Setup follows app start: the manager is made while the base
 * address is unset, and only then is AppConfig pointed at the server, so calls pass only if they
 * read the address when they run. call turns the three OtpCallback outcomes into strings and pumps
 * the main looper until one arrives.
 */
package app.deeplink

import android.os.Looper
import appcontext.AppContextHolder
import backend.LocalServer
import callbacks.OtpCallback
import com.ixveto.app2024.android.R
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeferredLinkByEmailTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance starts its own server; its linksByEmail and sentCodes maps are how the
     * test plants links and reads back codes.
     */
    private val server = LocalServer.start()
    private lateinit var manager: DeferredLinkManager

    /** The app makes the manager at its start from the shipped setting; then the server's address is set. */
    @Before
    fun startAsTheAppDoes() {
        AppContextHolder.context = app
        AppConfig.baseUrl = null
        manager = DeferredLinkManager.getOrCreateInstance(app, AppConfig.linkConfig())
        AppConfig.baseUrl = server.url
    }

    /** Collects what one call reports: "sent", "link:<link>" or "error:<message>". */
    private fun call(block: (OtpCallback) -> Unit): String {
        var result: String? = null
        block(object : OtpCallback {
            override fun onCodeSent() { result = "sent" }
            override fun onLinkResolved(link: String) { result = "link:$link" }
            override fun onError(message: String) { result = "error:$message" }
        })
        // Up to 1000 rounds of 10 ms; callbacks posted to the main thread run only when the looper
        // is idled.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            result?.let { return it }
            Thread.sleep(10)
        }
        fail("no answer")
        return ""
    }

    @Test
    fun codeSentWrongCodeRefusedRightCodeResolvesTheLink() {
        val email = "reader@example.com"
        server.linksByEmail[email] = "https://links.example/open?link=app%3A%2F%2Fchat"

        assertEquals("sent", call { manager.fetchLinkByEmail(app, email, it) })
        // The code the server sent for this email, read back from the server itself.
        val code = server.sentCodes.getValue(email)
        // Any six digits other than the real code; 000000 is swapped for 111111 when it happens to
        // be the real one.
        val wrong = if (code == "000000") "111111" else "000000"
        assertEquals("error:" + app.getString(R.string.wrong_otp), call { manager.verifyOtp(app, email, wrong, "device-1", it) })
        // The link comes back exactly as stored, still percent-encoded.
        assertEquals("link:https://links.example/open?link=app%3A%2F%2Fchat", call { manager.verifyOtp(app, email, code, "device-1", it) })
    }

    @Test
    fun badEmailOrEmptyCodeIsRefusedBeforeTheServer() {
        // These inputs are refused before any request, so the errors are the local validation
        // strings.
        assertEquals("error:" + app.getString(R.string.invalid_email), call { manager.fetchLinkByEmail(app, "not-an-email", it) })
        assertEquals("error:" + app.getString(R.string.empty_otp), call { manager.verifyOtp(app, "a@b.co", "", "device-1", it) })
    }
}
