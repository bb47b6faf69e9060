/*
 * A singleton built on BaseApiHelper that supplies the upload file and the timeout watch for each
 * generation request. buildImageFile draws both bitmaps onto one canvas and writes it to the cache
 * directory under the request key. awaitGeneration sleeps out the timeout and then checks the
 * stored task. The remaining methods expose the base class's state LiveData and forward to its
 * emit and download calls.
 */
package premium

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.LiveData
import app.core.ResourceIds
import app.state.CreationState
import imagegen.BaseApiHelper
import kotlinx.coroutines.delay
import repository.CreationRepository
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's photo-to-video client: one per process. The two photos go up side by side in one JPEG,
 * and a request that has no answer after 15 minutes is marked FAILED.
 */
class PremiumHelper private constructor(private val context: Context) : BaseApiHelper(context) {

    override fun buildImageFile(imageRequestKey: String, image1: Bitmap, image2: Bitmap): File? {
        // Example: images of 400×300 and 500×600 give a 900×600 canvas, with the first image at x
        // 0 and the second at x 400. Space below the shorter image is left undrawn.
        val height = maxOf(image1.height, image2.height)
        val combined = Bitmap.createBitmap(image1.width + image2.width, height, Bitmap.Config.ARGB_8888)
        Canvas(combined).apply {
            drawBitmap(image1, 0f, 0f, null)
            drawBitmap(image2, image1.width.toFloat(), 0f, null)
        }
        // The name depends only on the key, so a repeated request with the same key overwrites the
        // earlier file.
        val file = File(context.cacheDir, "hugging_$imageRequestKey.jpg")
        // Any write failure returns null instead of throwing.
        return runCatching {
            file.outputStream().use { combined.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file
        }.getOrNull()
    }

    override suspend fun awaitGeneration(imageRequestKey: String) {
        delay(TimeUnit.MINUTES.toMillis(15))
        val repository = CreationRepository.getInstance(context)
        val task = repository.getAllTasks().firstOrNull { it.inputKey == imageRequestKey }
        // Only a task still in PROGRESS is changed. A finished task, an already failed task or a
        // missing task is left alone, so the timeout never overwrites a real result.
        if (task?.state == CreationState.PROGRESS) {
            repository.updateState(imageRequestKey, CreationState.FAILED)
            emitState(UiState.STARTED_GENERATING_ERROR(context.getString(ResourceIds.genericError), imageRequestKey))
        }
    }

    fun getLatestGenerated(): LiveData<UiState> = state

    fun postUiState(state: UiState) = emitState(state)

    fun startDownload(inputKey: String, taskId: String, downloadUrl: String) =
        downloadVideo(inputKey, taskId, downloadUrl)

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: PremiumHelper? = null

        // Uses double-checked locking on the volatile field. Keeping the application context means
        // the singleton never holds an activity.
        fun getInstance(context: Context): PremiumHelper = instance ?: synchronized(this) {
            instance ?: PremiumHelper(context.applicationContext).also { instance = it }
        }
    }
}
