/*
 * Checks DeferredLinkManager.startPolling, which watches the static deferredLink on the main
 * looper. A link set after three seconds is picked up within two more, and its link query
 * parameter is decoded before it is passed on. With no link, polling ends by calling onTimeout.
 * heard collects every callback so the test can count them.
 */
package app.deeplink

import android.net.Uri
import android.os.Looper
import appcontext.AppContextHolder
import callbacks.LinkCallback
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeferredLinkPollingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val heard = mutableListOf<String>()
    private val callback = object : LinkCallback {
        override fun onLinkResolved(link: String) { heard += link }
        override fun onError(message: String) { heard += "error:$message" }
    }

    @Test
    fun aStoredLinkIsFoundWhilePollingAndResolvedToItsTarget() {
        AppContextHolder.context = app
        val manager = DeferredLinkManager.getOrCreateInstance(app, AppConfig.linkConfig())
        // Cleared because deferredLink is static and may still hold a value from another test.
        DeferredLinkManager.deferredLink = null
        var timedOut = false
        manager.startPolling(app, "device-1", callback, onTimeout = { timedOut = true })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        DeferredLinkManager.deferredLink = Uri.parse("https://links.example/open?link=app%3A%2F%2Fchat")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("app://chat"), heard)

        DeferredLinkManager.deferredLink = null
        manager.startPolling(app, "device-1", callback, onTimeout = { timedOut = true })
        // Thirty idle seconds with no link reach the timeout, and heard still holding one entry
        // shows the second poll reported nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(true, timedOut)
        assertEquals(1, heard.size)
    }
}
