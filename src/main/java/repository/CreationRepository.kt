/*
 * A singleton over the database's task table. It inserts a task when a photo is registered, then
 * edits that task by key as answers arrive. Every edit goes through change, which loads the row,
 * applies a copy, stamps the time and writes the row back. status and search are LiveData queries,
 * so observers see each write.
 */
package repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.model.CreationTask
import app.state.CreationState
import com.bridavio.db.db_helpers.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The photo-to-video tasks: registered when a photo is uploaded, then moved through their states
 * by the backend's answers. Each change stamps lastModifiedTime.
 */
class CreationRepository private constructor(context: Context) {
    /**
     * The DAO comes from the shared DatabaseProvider instance, so every caller works on the same
     * database.
     */
    private val dao = DatabaseProvider.getInstance(context).database.getHuggingHistoryDao()

    /** Every task, newest first. */
    val status: LiveData<List<CreationTask>> = dao.observeTasks()

    fun search(query: String): LiveData<CreationTask?> = dao.observeTask(query)

    suspend fun getAllTasks(): List<CreationTask> = dao.loadTasks()

    suspend fun registerPhoto(key: String, path: String) = withContext(Dispatchers.IO) {
        // A new task starts in PROGRESS, with the upload path and the creation time as its first
        // lastModifiedTime.
        dao.insert(CreationTask(key, null, CreationState.PROGRESS, null, path, System.currentTimeMillis()))
    }

    suspend fun updateState(key: String, state: CreationState) = change(key) { it.copy(state = state) }

    suspend fun updateStateWithPath(inputKey: String, state: CreationState, id: String, path: String?) =
        change(inputKey) { it.copy(state = state, taskId = id, resultVideoPath = path) }

    /**
     * Takes a nullable key, which is passed to the DAO lookup as it is.
     */
    suspend fun updateCreationState(inputKey: String?, state: CreationState, taskId: String?) =
        change(inputKey) { it.copy(state = state, taskId = taskId) }

    /** Changes the stored task under the key; a key with no task changes nothing. */
    private suspend fun change(key: String?, edit: (CreationTask) -> CreationTask) {
        // The load runs on the caller's dispatcher. Only the write is moved to IO.
        val task = dao.loadTask(key) ?: return
        withContext(Dispatchers.IO) {
            // The time is stamped after the edit, so an edit cannot set its own lastModifiedTime.
            dao.update(edit(task).copy(lastModifiedTime = System.currentTimeMillis()))
        }
    }

    companion object {
        @Volatile
        private var instance: CreationRepository? = null

        /**
         * Only the first call's context ever reaches DatabaseProvider, and later contexts are
         * ignored.
         */
        fun getInstance(context: Context): CreationRepository =
            instance ?: synchronized(this) { instance ?: CreationRepository(context).also { instance = it } }
    }
}
