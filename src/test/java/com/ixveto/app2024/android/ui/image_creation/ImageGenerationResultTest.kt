/*
 * Robolectric tests, with native graphics so drawing produces real pixels, for the image result
 * screen reached either with a new prompt or with a saved history id. Setup points AppConfig at a
 * freshly started LocalServer and resets the data layer before building MainActivity, so the
 * screen's requests go to that server and its reads start empty. shownResult renders the
 * before/after view into a bitmap and polls until the sampled points hold opaque pixels. pixel
 * draws a picture file stretched to the same size, so a test can compare what the view shows with
 * the file behind it.
 */
package com.ixveto.app2024.android.ui.image_creation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.result.ImageResultViewModel
import app.state.CreationState
import app.ui.imagecreation.ImageCreationDialog
import appcontext.AppContextHolder
import backend.LocalServer
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.CreationType
import com.bridavio.db.model.ImageHistory
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.activities.MainActivity
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import testutil.io
import testutil.resetDataLayer
import testutil.runUntil
import java.io.File

/** The image result screen makes the image on the local server, or shows one from the history. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageGenerationResultTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment

    @Before
    fun setUp() {
        AppContextHolder.context = app
        AppConfig.baseUrl = LocalServer.start().url
        resetDataLayer()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = resetDataLayer()

    /** The before/after view as drawn, once the result panel shows it with pictures at the points. */
    private fun shownResult(vararg at: Int): Bitmap {
        var drawn: Bitmap? = null
        runUntil {
            val view = activity.findViewById<View>(R.id.beforeAfterView)
            // Only a visible, laid-out view is drawn; a zero width would make createBitmap throw.
            drawn = view?.takeIf { it.isShown && it.width > 0 }?.let { v ->
                Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
            }
            // Each point i samples x = width*i/4 at half height: on a 400-pixel view, 1 samples
            // x=100 in the left half and 3 samples x=300 in the right half. The check passes only
            // when every sampled pixel has alpha 255.
            drawn?.let { d -> at.all { Color.alpha(d.getPixel(d.width * it / 4, d.height / 2)) == 255 } } == true
        }
        // Non-null here, since the wait only ends once drawn was set and passed the check.
        return drawn!!
    }

    /** The picture file as the view draws it, at the point it is looked at. */
    private fun pixel(path: String, shown: Bitmap, x: Int): Int {
        val expected = Bitmap.createBitmap(shown.width, shown.height, Bitmap.Config.ARGB_8888)
        // The decoded file is scaled to the view's full bounds, the stretch the test expects the
        // view to apply, and the middle row is sampled as in shownResult.
        BitmapDrawable(app.resources, BitmapFactory.decodeFile(path)).apply { setBounds(0, 0, shown.width, shown.height) }.draw(Canvas(expected))
        return expected.getPixel(x, shown.height / 2)
    }

    @Test
    fun aNewCreationIsMadeByTheServerAndShownInTheResultPanelWhosePromptButtonShowsItsPrompt() {
        // No isFromHistory argument, so the screen makes a new creation from the prompt, style and
        // type.
        activity.navigateTo(R.id.imageGenerationResultFragment, bundleOf("prompt" to "a red fox", "imageStyle" to "SKETCH", "creationType" to "GENERAL"))
        runUntil { activity.findViewById<TextView>(R.id.resultTitle) != null }
        assertEquals(app.getString(R.string.general_result_title), activity.findViewById<TextView>(R.id.resultTitle)!!.text.toString())

        val shown = shownResult(3)
        // The result screen is the nav host's only child fragment; ViewModelProvider with it as
        // owner returns the same ImageResultViewModel instance the fragment holds.
        val made = ViewModelProvider(host.childFragmentManager.fragments.single())[ImageResultViewModel::class.java].imageHistory.value!!
        assertEquals(CreationState.SUCCESS to "a red fox", made.state to made.prompt)
        assertEquals(pixel(made.imageCreation!!, shown, shown.width * 3 / 4), shown.getPixel(shown.width * 3 / 4, shown.height / 2))
        // A new creation has no source picture, so the left half stays transparent.
        assertEquals(0, Color.alpha(shown.getPixel(shown.width / 4, shown.height / 2)))

        activity.findViewById<View>(R.id.showPrompt)!!.performClick()
        // The prompt dialog is added to the activity's fragment manager, not the nav host's, so
        // that is where the wait looks.
        runUntil { activity.supportFragmentManager.fragments.any { it is ImageCreationDialog && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.single { it is ImageCreationDialog }.requireView()
        assertEquals("a red fox", dialog.findViewById<TextView>(R.id.promptText)!!.text.toString())
    }

    @Test
    fun aHistoryEntryShowsItsOwnImagesAndExitReturnsToTheHistory() {
        fun png(name: String, color: Int) = File(app.filesDir, name).apply {
            // Solid 8x8 PNGs keep one colour under any scaling, so the exact colour checks below
            // hold; PNG is lossless and ignores the quality value.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path
        val entry = ImageHistory("h1", "ANIME", CreationType.TATTOO, "a rose", state = CreationState.SUCCESS,
            imageSrc = png("src.png", Color.BLUE), imageCreation = png("made.png", Color.RED))
        io { DatabaseProvider.getInstance(app).database.getImageHistoryDao().saveHistory(entry) }
        // History is opened first, so it sits below the result screen and exit has somewhere to
        // return to.
        host.navController.navigate(R.id.historyFragment)
        activity.navigateTo(R.id.imageGenerationResultFragment, bundleOf("isFromHistory" to true, "historyId" to "h1", "imageStyle" to "ANIME", "creationType" to "TATTOO"))

        val shown = shownResult(1, 3)
        assertEquals(Color.BLUE, shown.getPixel(shown.width / 4, shown.height / 2))
        assertEquals(Color.RED, shown.getPixel(shown.width * 3 / 4, shown.height / 2))
        // The top title follows the entry's creation type, TATTOO here.
        assertEquals(app.getString(R.string.tattoo_page_title), activity.findViewById<TextView>(R.id.topPanelTitle)!!.text.toString())

        activity.findViewById<View>(R.id.btnExit)!!.performClick()
        runUntil { host.navController.currentDestination?.id == R.id.historyFragment }
    }
}
