/*
 * Each read comes in two forms: a LiveData to observe and a suspend call that loads once. Both
 * single-task reads accept a null id.
 */
package app.conversation.dao

import androidx.lifecycle.LiveData
import app.model.CreationTask

/**
 * The photo-to-video tasks of hugging_history, newest first.
 */
interface ConfigDao {
    fun insert(vararg objects: CreationTask)

    fun update(vararg objects: CreationTask)

    fun observeTasks(): LiveData<List<CreationTask>>

    suspend fun loadTasks(): List<CreationTask>

    fun observeTask(id: String?): LiveData<CreationTask?>

    suspend fun loadTask(id: String?): CreationTask?
}
