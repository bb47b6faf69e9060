/*
 * Declares the data-access contract for ImageHistory rows: a suspending save and single load, plus
 * LiveData streams of one row or of all rows.
 */
package app.conversation.dao

import androidx.lifecycle.LiveData
import com.bridavio.db.model.ImageHistory

/**
 * The image and tattoo creations of image_history_table.
 */
interface EmojiSoundsDao {
    suspend fun saveHistory(history: ImageHistory)

    suspend fun loadHistory(id: String): ImageHistory?

    fun observeHistory(id: String): LiveData<ImageHistory?>

    /** Every creation, newest first. */
    fun observeAllHistory(): LiveData<List<ImageHistory>>
}
