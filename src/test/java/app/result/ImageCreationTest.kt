/*
 * Runs ImageResultViewModel against backends to check image creation end to end. The first test
 * creates images through LocalServer and waits on imageHistory for the SUCCESS state. It then
 * decodes the saved files to check the width, a grey sketch and different pixels for a different
 * prompt, and reopens an entry from history by id. The second test uses a backend that always
 * answers 429 with Retry-After 90, and checks that the wait reaches the limit callback in
 * milliseconds while the entry stays in progress. resetDataLayer runs around each test.
 */
package app.result

import android.graphics.BitmapFactory
import android.graphics.Color
import app.state.CreationState
import app.style.ImageStyle
import appcontext.AppContextHolder
import backend.LocalServer
import com.bridavio.db.model.CreationType
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.awaitValue
import testutil.resetDataLayer
import testutil.runUntil
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ImageCreationTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun reset() = resetDataLayer()

    /**
     * The limit callback throws, so any test using create fails if a limit is reported.
     */
    private fun create(prompt: String, style: ImageStyle): ImageResultViewModel {
        return ImageResultViewModel(app).apply {
            createImage(CreationType.GENERAL, style, prompt) { throw AssertionError("no limit was reached") }
        }
    }

    @Test
    fun anImageIsMadeFromThePromptAndOpensAgainFromTheHistory() {
        AppContextHolder.context = app
        AppConfig.baseUrl = LocalServer.start().url

        val fox = create("a red fox", ImageStyle.REALISTIC).imageHistory.awaitValue { it?.state == CreationState.SUCCESS }!!
        val image = BitmapFactory.decodeFile(fox.imageCreation)
        assertEquals(256, image.width)
        val sketch = BitmapFactory.decodeFile(create("a red fox", ImageStyle.SKETCH).imageHistory.awaitValue { it?.state == CreationState.SUCCESS }!!.imageCreation)
        val grey = sketch.getPixel(0, 0)
        // Equal red and blue channels at a corner is how the sketch style is taken to be grey.
        assertEquals(Color.red(grey), Color.blue(grey))
        val owl = BitmapFactory.decodeFile(create("an owl", ImageStyle.REALISTIC).imageHistory.awaitValue { it?.state == CreationState.SUCCESS }!!.imageCreation)
        // Compares the first column of both 256-pixel-wide images, so a different prompt must
        // change the output.
        assertNotEquals((0 until 256).map { image.getPixel(0, it) }, (0 until 256).map { owl.getPixel(0, it) })

        // A fresh view model loads the fox's entry by id, showing the result was stored and not
        // only held by the first view model.
        val reopened = ImageResultViewModel(app).apply { loadHistory(fox.id) }.imageHistory.awaitValue { it != null }!!
        assertEquals("a red fox" to fox.imageCreation, reopened.prompt to reopened.imageCreation)
    }

    @Test
    fun aBackendAtItsCreationLimitGivesTheWaitToTheScreen() {
        val limited = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // Every request gets 429 with Retry-After 90 and no body.
            createContext("/") { it.responseHeaders.add("Retry-After", "90"); it.sendResponseHeaders(429, -1); it.close() }
            start()
        }
        AppConfig.baseUrl = "http://localhost:${limited.address.port}/"
        var wait: Long? = null
        val history = ImageResultViewModel(app).apply {
            createImage(CreationType.GENERAL, ImageStyle.REALISTIC, "a red fox") { wait = it?.timeRemaining }
        }.imageHistory
        // Waits for the limit callback before the server is stopped.
        runUntil { wait != null }
        limited.stop(0)
        // Clears the base address so later tests don't reach the stopped server.
        AppConfig.baseUrl = null
        // The 90 seconds from the header arrive as 90000 milliseconds.
        assertEquals(90_000L, wait)
        // The history entry is left in PROGRESS rather than marked failed.
        assertEquals(CreationState.PROGRESS, history.awaitValue { it != null }!!.state)
    }
}
