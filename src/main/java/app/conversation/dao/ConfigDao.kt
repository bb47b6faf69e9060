package app.conversation.dao

import androidx.lifecycle.LiveData
import app.model.CreationTask

/**
 * The photo-to-video tasks of hugging_history, newest first.
 */
interface ConfigDao {
    fun insert(vararg objects: CreationTask)

    fun update(vararg objects: CreationTask)

    fun observeSettings(): LiveData<List<CreationTask>>

    suspend fun loadSettings(): List<CreationTask>

    fun observeSetting(id: String?): LiveData<CreationTask?>

    suspend fun loadSettingByKey(id: String?): CreationTask?
}
