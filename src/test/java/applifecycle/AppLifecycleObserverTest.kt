/*
 * Checks that the lifecycle observer logs the average_user_time event once the app has spent a
 * minute in the foreground, and never again within the same process. The tracker singleton is
 * cleared first, so foreground time counted in another test cannot count here.
 */
package applifecycle

import android.app.Activity
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.usertime.AverageTimeTracker
import android.app.Application
import java.time.Duration

// A plain application, with the tracker the app keeps for its whole process made anew for it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLifecycleObserverTest {
    @Test
    fun theAverageTimeEventIsSentOnceAfterAMinuteInTheForeground() {
        AverageTimeTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        AppLifecycleObserver.register(app)
        val events = FirebaseAnalytics.getInstance(app).events
        val controller = Robolectric.buildActivity(Activity::class.java).setup()

        // After 30 seconds nothing has been logged. Another 31 seconds make 61, past the
        // one-minute mark, so exactly one event must then appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(0, events.count { it.name == "average_user_time" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(1, events.count { it.name == "average_user_time" })

        // The first activity is stopped and a second one started, then 120 more seconds pass in
        // the foreground. The count must still be one.
        controller.pause().stop()
        Robolectric.buildActivity(Activity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120))
        assertEquals(1, events.count { it.name == "average_user_time" })
    }
}
