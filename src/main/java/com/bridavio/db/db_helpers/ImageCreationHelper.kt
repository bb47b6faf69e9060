/*
 * create() writes a new history row at once and returns its random id. An IO coroutine then sends
 * the prompt, style and creation type as a Retrofit call, and later saves copies of the row with
 * the same id carrying the outcome, which callers watch through history(id). api is null when
 * ApiFactory gives no Retrofit, and every creation then fails straight away.
 */
package com.bridavio.db.db_helpers

import android.content.Context
import app.state.CreationState
import app.style.ImageStyle
import com.bridavio.db.model.CreationType
import com.bridavio.db.model.ImageHistory
import imagegen.ApiFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Creates images and tattoos with the backend: each creation is a row of the image history, in
 * PROGRESS until the made image is saved beside it (SUCCESS) or the backend refuses (FAILED).
 */
class ImageCreationHelper(context: Context) {
    private val appContext = context.applicationContext
    private val dao = DatabaseProvider.getInstance(appContext).database.getImageHistoryDao()
    private val api = ApiFactory.create(appContext)?.create(ImageApi::class.java)

    interface ImageApi {
        /** The image made from the prompt, in the style, as PNG bytes. */
        @POST("images/generations")
        fun generate(@Body request: Map<String, String>): Call<ResponseBody>
    }

    /** What the screen shows while the image is made: the time left, null for the default. */
    data class ImageCreationRequestData(val timeRemaining: Long?)

    fun history(id: String) = dao.observeHistory(id)

    /**
     * Starts a creation and gives its history id. The callback hears only when the backend refuses
     * for the creation limit (HTTP 429), with the time until the next creation (Retry-After).
     */
    fun create(
        creationType: CreationType,
        imageStyle: ImageStyle,
        prompt: String,
        imageFile: String?,
        callback: (ImageCreationRequestData?) -> Unit
    ): String {
        /**
         * imageFile is kept on the row as imageSrc; the request below does not carry it.
         */
        val history = ImageHistory(UUID.randomUUID().toString(), imageStyle.name, creationType, prompt, imageSrc = imageFile)
        CoroutineScope(Dispatchers.IO).launch {
            dao.saveHistory(history)
            val request = mapOf("prompt" to prompt, "style" to imageStyle.name, "creationType" to creationType.name)
            val call = api?.generate(request)
            if (call == null) {
                dao.saveHistory(history.copy(state = CreationState.FAILED))
                return@launch
            }
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.code() == 429) {
                        // Retry-After in whole seconds becomes milliseconds, e.g. "30" gives
                        // 30000; a missing or non-numeric header gives null.
                        val wait = response.headers()["Retry-After"]?.toLongOrNull()?.let { TimeUnit.SECONDS.toMillis(it) }
                        callback(ImageCreationRequestData(wait))
                        // On 429 the row is not rewritten, so it keeps the state of its first
                        // save.
                        return
                    }
                    val body = response.body()
                    // Retrofit delivers onResponse on the main thread on Android, so reading the
                    // body and writing the file move to IO. body.bytes() reads the whole image
                    // into memory.
                    CoroutineScope(Dispatchers.IO).launch {
                        val done = if (response.isSuccessful && body != null) {
                            val file = File(appContext.filesDir, "image_${history.id}.png")
                            file.writeBytes(body.bytes())
                            history.copy(state = CreationState.SUCCESS, imageCreation = file.absolutePath)
                        } else {
                            // response.message() is the HTTP reason phrase, which can be empty.
                            history.copy(state = CreationState.FAILED, imageCreationResponse = response.message())
                        }
                        // Only this path stamps lastModifiedTime.
                        dao.saveHistory(done.copy(lastModifiedTime = System.currentTimeMillis()))
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    CoroutineScope(Dispatchers.IO).launch {
                        // A network or conversion failure stores t.message, which may be null.
                        dao.saveHistory(history.copy(state = CreationState.FAILED, imageCreationResponse = t.message))
                    }
                }
            })
        }
        /**
         * Returned before the coroutine has saved anything, so an immediate read of the id may
         * find no row yet.
         */
        return history.id
    }
}
