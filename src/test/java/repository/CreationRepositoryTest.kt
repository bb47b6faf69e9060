/*
 * Robolectric tests of CreationRepository, which keeps one task record per input key with its
 * state, task id and file paths, and exposes those records for observation. One function carrying
 * both annotations resets the data layer before and after every test. The repository is fetched
 * lazily, so it is created after that reset. Writes go through io, and observed values are awaited
 * with awaitValue.
 */
package repository

import app.model.CreationTask
import app.state.CreationState
import com.bridavio.db.db_helpers.DatabaseProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.awaitValue
import testutil.io
import testutil.resetDataLayer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CreationRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository by lazy { CreationRepository.getInstance(context) }

    @Before
    @After
    fun forgetOpenedDatabase() = resetDataLayer()

    @Test
    fun tasksAreRegisteredUpdatedAndObserved() {
        // Observation starts before k1 exists; the registration then shows up as a PROGRESS task.
        val task = repository.search("k1")
        io { repository.registerPhoto("k1", "/img/k1.jpg") }
        task.awaitValue { it?.state == CreationState.PROGRESS }

        io { repository.updateCreationState("k1", CreationState.PROGRESS, "task-1") }
        // Setting the video path keeps the task id and image path written earlier.
        io { repository.updateStateWithPath("k1", CreationState.SUCCESS, "task-1", "/video/k1.mp4") }
        val done = task.awaitValue { it?.state == CreationState.SUCCESS }!!
        assertEquals(listOf("task-1", "/video/k1.mp4", "/img/k1.jpg"), listOf(done.taskId, done.resultVideoPath, done.combinedImagePath))

        io { repository.registerPhoto("k2", "/img/k2.jpg") }
        io { repository.updateState("k2", CreationState.FAILED) }
        val all = repository.status.awaitValue { it.size == 2 && it.any { t -> t.state == CreationState.FAILED } }
        assertEquals(setOf("k1" to CreationState.SUCCESS, "k2" to CreationState.FAILED), all.map { it.inputKey to it.state }.toSet())
    }

    @Test
    fun progressTasksOlderThanFifteenMinutesAreMarkedFailed() {
        val now = System.currentTimeMillis()
        io {
            DatabaseProvider.getInstance(context).database.getHuggingHistoryDao()
                .insert(CreationTask("old", "task-old", CreationState.PROGRESS, null, null, now - TimeUnit.MINUTES.toMillis(16)))
            repository.registerPhoto("new", "/img/new.jpg")
        }
        // As UploadPhotoViewModel does when it starts.
        io {
            // The old task is 16 minutes past its last change, over the 15-minute limit, so it
            // becomes FAILED; the new one is only moments old and stays in progress. The
            // comparison is strict, so a task exactly 15 minutes old would not count.
            repository.getAllTasks()
                .filter { it.state == CreationState.PROGRESS && System.currentTimeMillis() - it.lastModifiedTime > TimeUnit.MINUTES.toMillis(15) }
                .forEach { repository.updateState(it.inputKey, CreationState.FAILED) }
        }
        assertEquals(setOf("old" to CreationState.FAILED, "new" to CreationState.PROGRESS),
            io { repository.getAllTasks() }.map { it.inputKey to it.state }.toSet())
    }
}
