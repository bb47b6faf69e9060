/*
 * Test helpers that step Robolectric's paused main looper by hand. awaitValue and runUntil idle
 * the looper in a loop, so that posted work and LiveData updates run while they poll. io blocks
 * the test thread on Dispatchers.IO until the work is done. resetDataLayer clears static fields by
 * reflection, so a singleton from an earlier test is never reused.
 */
package testutil

import ai.redirect.RedirectManager
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import chatbase.ChatManager
import com.bridavio.db.db_helpers.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import repository.CreationRepository
import java.time.Duration

/** Runs database work off the main thread, as the app does, and waits for it. */
fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

/** Observes until the LiveData holds a value that passes the check; fails after five seconds. */
fun <T> LiveData<T>.awaitValue(check: (T) -> Boolean = { true }): T {
    // An observer with no body is still needed: LiveData counts as active only while it is
    // observed, so a value from a source that starts on activation would otherwise never arrive.
    val observer = androidx.lifecycle.Observer<T> { }
    observeForever(observer)
    try {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // isInitialized tells an unset LiveData apart from one set to null, so a null value
            // can still be checked and returned.
            if (isInitialized) {
                @Suppress("UNCHECKED_CAST")
                val current = value as T
                if (check(current)) return current
            }
            Thread.sleep(10)
        }
        throw AssertionError("LiveData never held the expected value; last: $value")
    } finally {
        removeObserver(observer)
    }
}

/**
 * Closes the process-wide database and forgets the singletons and each assistant's last thread, so
 * the next test opens anew and a chat left running by an earlier test cannot write into its thread.
 * The view-model factory is forgotten too: it keeps the application it was first made with, and
 * the view models it makes would open the database in that earlier test's folder.
 */
fun resetDataLayer() {
    DatabaseProvider::class.java.getDeclaredField("openedDatabase").apply { isAccessible = true }.let {
        (it.get(null) as? androidx.room.RoomDatabase)?.close()
        it.set(null, null)
    }
    DatabaseProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    CreationRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    RedirectManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    (ChatManager::class.java.getDeclaredField("lastThreads").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/** Lets the main looper run in 10 ms steps until the condition holds; fails after 2000 steps. */
fun runUntil(condition: () -> Boolean) {
    repeat(2000) {
        // Each step moves Robolectric's clock on by 10 ms, so delayed posts come due; 2000 steps
        // give 20 s of looper time, and the 2 ms sleeps let background threads make progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        Thread.sleep(2)
    }
    throw AssertionError("condition not reached")
}
