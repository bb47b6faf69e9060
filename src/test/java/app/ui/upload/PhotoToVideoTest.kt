package app.ui.upload

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding2.VideoBinding
import app.result.ResultViewModel
import app.state.CreationState
import app.viewmodel.creation.CreationStatusViewModel
import appcontext.AppContextHolder
import backend.LocalServer
import billing.BillingManager
import com.bridavio.db.db_helpers.DatabaseProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.rentavio.helper.service.GeneratorApiService
import com.ixveto.app2024.android.R
import com.ixveto.app2024.android.activities.IntroActivity
import com.ixveto.app2024.android.activities.MainActivity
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
import org.robolectric.shadows.ShadowVideoView
import premium.PremiumHelper
import repository.CreationRepository
import testutil.awaitValue
import testutil.io
import testutil.resetDataLayer
import testutil.runUntil
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoToVideoTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun reset() {
        resetDataLayer()
        listOf(PremiumHelper::class.java, BillingManager::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    /** At start (Android creates the app's providers) the messaging stand-in wakes the push service, which stores its token. */
    private fun wakePushService() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val wake = shadowOf(app).nextStartedService
        assertEquals("com.google.firebase.MESSAGING_EVENT", wake.action)
        Robolectric.buildService(GeneratorApiService::class.java, wake).create()
        DatabaseProvider.getInstance(app).userLiveData.awaitValue { !it?.fcmToken.isNullOrEmpty() }
    }

    /** Waits for the server's push and hands it to the app's push service, as Android does. */
    private fun deliverPush(): Intent {
        var push: Intent? = null
        runUntil { shadowOf(app).nextStartedService?.also { push = it } != null }
        Robolectric.buildService(GeneratorApiService::class.java, push).create().startCommand(0, 0)
        return push!!
    }

    private fun photo(color: Int) = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun uploadedPhotosComeBackAsAVideoOnTheResultAndInTheHistory() {
        AppContextHolder.context = app
        val server = LocalServer.start()
        AppConfig.baseUrl = server.url
        BillingManager.getInstance(app).setPremium(true)
        wakePushService()

        val results = ResultViewModel(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = DataBindingUtil.inflate<VideoBinding>(activity.layoutInflater, R.layout.hug_fragment_result, null, false)
        screen.lifecycleOwner = activity
        screen.setViewModel(results)
        screen.executePendingBindings()
        assertFalse(screen.leftFrame.isEnabled)

        UploadPhotoViewModel(app).checkPremiumAndSave(photo(Color.RED), photo(Color.BLUE)) {}
        val push = deliverPush()
        val inputKey = push.getStringExtra("inputKey")!!
        assertEquals(80 * 60, server.photos[inputKey]!!.let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size) }.run { width * height })

        val task = results.getResults().awaitValue { it?.state == CreationState.SUCCESS }!!
        screen.executePendingBindings()
        assertTrue(screen.leftFrame.isEnabled && screen.rightFrame.isEnabled)
        assertEquals(inputKey, task.inputKey)
        assertEquals(server.videos[push.getStringExtra("taskId")]!!.toList(), File(task.resultVideoPath!!).readBytes().toList())
        assertEquals(listOf(inputKey), CreationStatusViewModel(app).status.awaitValue { it.isNotEmpty() }.map { it.inputKey })
        PremiumHelper.getInstance(app).getLatestGenerated().awaitValue { it.stateMessage == app.getString(R.string.download_completed) }
    }

    @Test
    fun theVideoReadyNotificationOpensItsResultThroughTheLauncher() {
        AppContextHolder.context = app
        AppConfig.baseUrl = LocalServer.start().url
        BillingManager.getInstance(app).setPremium(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        wakePushService()
        UploadPhotoViewModel(app).checkPremiumAndSave(photo(Color.RED), photo(Color.BLUE)) {}
        val inputKey = deliverPush().getStringExtra("inputKey")!!
        val video = CreationRepository.getInstance(app).search(inputKey).awaitValue { it?.state == CreationState.SUCCESS }!!.resultVideoPath!!

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val intro = Robolectric.buildActivity(IntroActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        var next: Intent? = null
        runUntil { shadowOf(intro).nextStartedActivity?.also { next = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        runUntil { main.findViewById<VideoView>(R.id.videoView)?.let { shadowOf(it).videoPath } == video }
        assertEquals(ShadowVideoView.START, shadowOf(main.findViewById<VideoView>(R.id.videoView)).currentVideoState)
    }
}
