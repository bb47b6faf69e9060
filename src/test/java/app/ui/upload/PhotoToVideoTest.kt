/*
 * Runs the photo-to-video flow end to end against a local server started in each test. Photos go
 * up through the upload view model or the upload screen. The server answers with a push, which the
 * tests hand to the app's push service, and the creation repository records the outcome. Shared
 * state lives in singletons (data layer, premium helper, billing manager, app context, base URL),
 * and reset clears them before and after every test. Tests that expect a push first wake the push
 * service so that a token is stored, and only then start an upload.
 */
package app.ui.upload

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.crop.CropDialogFragment
import app.feature.FeatureOption
import app.imagepicker.ImagePickerDialog
import app.state.CreationState
import appcontext.AppContextHolder
import backend.LocalServer
import billing.BillingManager
import com.adapty.Adapty
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.premium.PremiumPaywallFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.provider.FirebaseInitProvider
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.activities.IntroActivity
import com.ixveto.app2024.android.activities.MainActivity
import com.rentavio.helper.service.GeneratorApiService
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowVideoView
import premium.PremiumHelper
import repository.CreationRepository
import testutil.awaitValue
import testutil.resetDataLayer
import testutil.runUntil
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoToVideoTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun reset() {
        resetDataLayer()
        // The instance fields are cleared by reflection, so the next getInstance builds a new
        // object and no premium state carries over between tests.
        listOf(PremiumHelper::class.java, BillingManager::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    /** At start (Android creates the app's providers) the messaging stand-in wakes the push service, which stores its token. */
    private fun wakePushService() {
        // Setting up the init provider starts the wake-up. The next started service must carry the
        // messaging event action.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val wake = shadowOf(app).nextStartedService
        assertEquals("com.google.firebase.MESSAGING_EVENT", wake.action)
        Robolectric.buildService(GeneratorApiService::class.java, wake).create()
        // Waits until the stored user row has a non-empty token, the sign that the service handled
        // the wake-up.
        DatabaseProvider.getInstance(app).userLiveData.awaitValue { !it?.fcmToken.isNullOrEmpty() }
    }

    /** Waits for the server's push and hands it to the app's push service, as Android does. */
    private fun deliverPush(before: (Intent) -> Unit = {}): Intent {
        var push: Intent? = null
        // Polls until a service start appears. The server's push arrives as that started intent,
        // which is kept for the caller.
        runUntil { shadowOf(app).nextStartedService?.also { push = it } != null }
        // The hook can alter the push before the service sees it, as the failure test does.
        before(push!!)
        Robolectric.buildService(GeneratorApiService::class.java, push).create().startCommand(0, 0)
        return push!!
    }

    /**
     * A 40 by 60 bitmap of one colour. A red one and a blue one let the tests tell the two slots
     * apart in what the server receives.
     */
    private fun photo(color: Int) = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun theVideoReadyNotificationOpensItsResultThroughTheLauncher() {
        AppContextHolder.context = app
        AppConfig.baseUrl = LocalServer.start().url
        // Premium is set directly, so checkPremiumAndSave takes its upload path without any
        // purchase.
        BillingManager.getInstance(app).setPremium(true)
        // The notification permission is granted so that the ready notification can be posted and
        // read back below.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        wakePushService()
        UploadPhotoViewModel(app).checkPremiumAndSave(photo(Color.RED), photo(Color.BLUE)) {}
        // The push names the creation by its inputKey. The creation is looked up until its state
        // is SUCCESS, and its video path is then read.
        val inputKey = deliverPush().getStringExtra("inputKey")!!
        val video = CreationRepository.getInstance(app).search(inputKey).awaitValue { it?.state == CreationState.SUCCESS }!!.resultVideoPath!!

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The notification's content intent launches the intro activity. That activity is expected
        // to start another activity, whose intent is captured and used to build MainActivity.
        val intro = Robolectric.buildActivity(IntroActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        var next: Intent? = null
        runUntil { shadowOf(intro).nextStartedActivity?.also { next = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The wait ends only once the video view holds exactly the stored result path, which shows
        // that the notification led to this creation.
        runUntil { main.findViewById<VideoView>(R.id.videoView)?.let { shadowOf(it).videoPath } == video }
        assertEquals(ShadowVideoView.START, shadowOf(main.findViewById<VideoView>(R.id.videoView)).currentVideoState)
    }

    @Test
    fun aPushWithAnEmptyLinkOrAVideoThatCannotBeStoredLeavesTheCreationFailed() {
        AppContextHolder.context = app
        AppConfig.baseUrl = LocalServer.start().url
        BillingManager.getInstance(app).setPremium(true)
        wakePushService()
        // Two ways of spoiling a push. One blanks the download link. The other makes a directory
        // at the path of the result file for the push's taskId, so the video cannot be written
        // there.
        val noLink: (Intent) -> Unit = { push -> push.putExtra("downloadUrl", "") }
        val noRoom: (Intent) -> Unit = { push -> File(app.getExternalFilesDir(null), "hugging_result_${push.getStringExtra("taskId")}.mp4").mkdirs() }
        // Each pass makes a new upload with one spoiler applied, and waits until that creation's
        // state is FAILED.
        for (spoil in listOf(noLink, noRoom)) {
            UploadPhotoViewModel(app).checkPremiumAndSave(photo(Color.RED), photo(Color.BLUE)) {}
            val inputKey = deliverPush(spoil).getStringExtra("inputKey")!!
            CreationRepository.getInstance(app).search(inputKey).awaitValue { it?.state == CreationState.FAILED }
        }
    }

    /** The photo as the gallery hands it over: a file of the given colour. */
    private fun galleryPhoto(color: Int) = File(app.filesDir, "gallery-$color.jpg").apply {
        // The solid-colour bitmap is written as a JPEG at quality 95, which keeps each colour
        // strong enough for the red threshold used later.
        outputStream().use { photo(color).compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Finds the one fragment of type T. single() fails if none or several are attached.
     */
    private inline fun <reified T : Fragment> MainActivity.shown(): T = supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** The main screen: its photo-to-video row opens the upload screen, whose slots are filled from the gallery and cropped. */
    private fun uploadScreenWithTwoPhotos(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The list is ready once it has one child per FeatureOption, so the child at a feature's
        // ordinal is that feature's row.
        runUntil { main.findViewById<RecyclerView>(R.id.featureList)?.childCount == FeatureOption.entries.size }
        main.findViewById<RecyclerView>(R.id.featureList)!!.getChildAt(FeatureOption.RENTAVIO.ordinal).performClick()
        runUntil { main.findViewById<View>(R.id.leftFrame) != null }
        // For each slot the test taps the slot, confirms the picker, answers the gallery request
        // with the photo file's URI and continues past the crop dialog. Idling after each step
        // lets the next dialog appear before it is used.
        for ((slot, color) in listOf(R.id.leftFrame to Color.RED, R.id.rightFrame to Color.BLUE)) {
            main.findViewById<View>(slot)!!.performClick()
            idle()
            main.shown<ImagePickerDialog>().requireView().findViewById<View>(R.id.confirmButton)!!.performClick()
            // The result is returned for the same intent the activity started for a result, with
            // the file URI as data, as a gallery returns it.
            shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(galleryPhoto(color))))
            idle()
            main.shown<CropDialogFragment>().requireView().findViewById<View>(R.id.continueCard)!!.performClick()
            idle()
        }
        return main
    }

    @Test
    fun aPremiumUserFillsBothSlotsGeneratesAndTheResultPlaysTheVideoTheServerMadeFromThePhotos() {
        AppContextHolder.context = app
        val server = LocalServer.start()
        AppConfig.baseUrl = server.url
        wakePushService()
        val main = uploadScreenWithTwoPhotos()
        // The user's own purchase, on the paywall the main screen opened at start.
        Adapty.approvePurchases = true
        main.shown<PremiumPaywallFragment<*>>().requireView().findViewById<View>(IdRes.discountText)!!.performClick()
        idle()
        assertTrue(BillingManager.getInstance(app).isPremium())

        main.findViewById<View>(R.id.generateButton)!!.performClick()
        val push = deliverPush()
        // The server keeps uploaded bytes under the push's inputKey. Those bytes are decoded into
        // one image.
        val sent = server.photos[push.getStringExtra("inputKey")]!!.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Samples the middle row at a quarter and at three quarters of the width; for a width of
        // 80, x is 20 and 60. A red channel above 200 counts as red, so the left half must be red
        // and the right half blue, matching the slot order.
        assertEquals(listOf(Color.RED, Color.BLUE), listOf(sent.width / 4, sent.width * 3 / 4).map { x -> sent.getPixel(x, sent.height / 2).let { if (Color.red(it) > 200) Color.RED else Color.BLUE } })
        runUntil { main.findViewById<VideoView>(R.id.videoView)?.let { shadowOf(it).videoPath } != null }
        val video = shadowOf(main.findViewById<VideoView>(R.id.videoView))
        // The played file must hold the very bytes the server keeps for the push's taskId.
        assertEquals(server.videos[push.getStringExtra("taskId")]!!.toList(), File(video.videoPath).readBytes().toList())
        assertEquals(ShadowVideoView.START, video.currentVideoState)
    }

    @Test
    fun anUnpaidUserGetsThePremiumMessageAndThePaywallAndNothingIsSent() {
        AppContextHolder.context = app
        val server = LocalServer.start()
        AppConfig.baseUrl = server.url
        val main = uploadScreenWithTwoPhotos()
        // The uploaded keys and the count of analytics events are captured before the tap, so only
        // what the tap caused is compared.
        val photosBefore = server.photos.keys.toSet()
        val eventsBefore = FirebaseAnalytics.getInstance(app).events.size

        main.findViewById<View>(R.id.generateButton)!!.performClick()
        // The not-premium message is waited for rather than asserted at once.
        runUntil { main.findViewById<TextView>(R.id.statusLabel)!!.text == app.getString(R.string.not_premium_message) }
        val events = FirebaseAnalytics.getInstance(app).events.drop(eventsBefore).map { it.name }
        // The paywall-seen event must be logged and the creation-attempt event must not be. The
        // server must also hold no new photo.
        assertTrue("premium_subsc_hugging_page_seen" in events)
        assertFalse("ai_hugging_creation_attempt" in events)
        assertEquals(photosBefore, server.photos.keys.toSet())
    }
}
