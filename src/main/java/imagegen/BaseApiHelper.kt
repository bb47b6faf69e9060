/*
 * Runs a three-step remote image job and reports each step through one LiveData of UiState values.
 * generateImage asks the API for a request record, starts the subclass's awaitGeneration on IO,
 * then uploads a file built from two bitmaps to the record's url. When the upload succeeds, the
 * photo path is registered and the generation call is made. downloadVideo is a separate entry
 * point that saves a finished result locally and stores its path. Every network call is enqueued
 * with a callback, and repository writes run in new IO coroutines, so no step blocks the caller.
 */
package imagegen

import app.core.ResourceIds
import generatorres.GeneratorStrings
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.bridavio.db.model.HuggingImageRequest
import com.bridavio.db.model.HuggingRequest
import repository.CreationRepository
import app.state.CreationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses supply how the upload file is built from the two bitmaps and how completion of a
 * request is awaited; the network flow itself lives here.
 */
abstract class BaseApiHelper(private val context: Context) {

    /**
     * Nullable: every method that calls the API returns at once, without emitting any state, when
     * this is null.
     */
    private val api = ApiFactory.create(context)?.create(ApiFactory.HuggingApi::class.java)

    /**
     * A null result, or a file that does not exist on disk, stops the flow in uploadPhoto before
     * any upload is attempted.
     */
    protected abstract fun buildImageFile(
        imageRequestKey: String,
        image1: Bitmap,
        image2: Bitmap
    ): File?

    private val repository by lazy { CreationRepository.getInstance(context) }

    /**
     * Third step, reached only from a successful upload. The server is given the FCM token with
     * the request key in the body, and the device uuid and account as separate arguments.
     */
    private fun requestGeneration(
        account: String,
        deviceUuid: String,
        fcmToken: String,
        imageRequest: HuggingRequest
    ) {

        val huggingImageRequest = HuggingImageRequest(
            token = fcmToken,
            key = imageRequest.key
        )
        val call = api?.startGeneration(
            uuid = deviceUuid,
            account = account,
            huggingImageRequest = huggingImageRequest
        ) ?: return
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                Log.d("BaseApiHelper_", "startGenerating: ${response.code()}")
                if (response.isSuccessful) {
                    emitState(UiState.STARTED_GENERATING(imageRequest.key))
                    Firebase.analytics.logEvent(
                        "startGenerating_success", null)
                } else {
                    // A non-success response both reports the error with the request key and marks
                    // the stored creation FAILED.
                    emitState(
                        UiState.STARTED_GENERATING_ERROR(
                            message = context.getString(ResourceIds.startGeneratingError),
                            key = imageRequest.key
                        )
                    )
                    Firebase.analytics.logEvent(
                        "startGenerating_error", bundleOf("error_text" to response.message()))
                    CoroutineScope(Dispatchers.IO).launch {
                        repository.updateState(imageRequest.key, CreationState.FAILED)
                    }
                }

            }

            // Unlike the non-success branch, a transport failure leaves the stored state unchanged
            // and the error carries no key.
            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable
            ) {
                Firebase.analytics.logEvent(
                    "startGenerating_error", bundleOf("error_text" to t.message))
                emitState(
                    UiState.STARTED_GENERATING_ERROR(
                        message = t.message ?: context.getString(ResourceIds.genericError),
                        key = null
                    )
                )
            }
        })
    }

    /**
     * Started in generateImage right after the request record arrives, so it runs at the same time
     * as the upload and generation calls.
     */
    protected abstract suspend fun awaitGeneration(imageRequestKey: String)

    private fun uploadPhoto(
        account: String,
        imageRequest: HuggingRequest,
        deviceUuid: String,
        fcmToken: String,
        image1: Bitmap,
        image2: Bitmap
    ) {
        // Prepare the file for upload
        val imageFile = buildImageFile(imageRequest.key, image1, image2) ?: return
        if (!imageFile.exists()) return
        // The file is always sent as image/jpeg, whatever buildImageFile wrote.
        val imageBody = imageFile.asRequestBody("image/jpeg".toMediaType())
        val call = api?.uploadFile(
            account = account,
            url = imageRequest.url,
            file = imageBody
        ) ?: return
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                val body = response.body()
                // A successful status with an empty body is treated the same as a failed upload.
                if (response.isSuccessful && body != null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        repository.registerPhoto(imageRequest.key, imageFile.absolutePath)
                    }
                    // Generation is requested only after the upload succeeded. The COMPLETED state
                    // below is emitted without waiting for that call's response.
                    requestGeneration(
                        account = account,
                        deviceUuid = deviceUuid,
                        fcmToken = fcmToken,
                        imageRequest = imageRequest,
                    )
                    emitState(UiState.IMG_UPLOAD_COMPLETED(imageRequest.key))
                    Firebase.analytics.logEvent(
                        "upload_photo_success", null)
                } else {
                    // Upload errors carry no key, so observers cannot tie them to a particular
                    // request.
                    emitState(
                        UiState.IMG_UPLOAD_ERROR(
                            message = context.getString(ResourceIds.uploadPhotoError),
                            key = null
                        )
                    )
                    Firebase.analytics.logEvent(
                        "uploadPhoto_error", bundleOf("error_text" to response.message()))
                }
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable
            ) {
                emitState(
                    UiState.IMG_UPLOAD_ERROR(
                        message = context.getString(ResourceIds.uploadPhotoError),
                        key = null
                    )
                )
                Firebase.analytics.logEvent(
                    "uploadPhoto_error", bundleOf("error_text" to t.message))
            }
        })
    }

    /**
     * The repository record is found by inputKey. The id names both the saved file and the value
     * stored with the path.
     */
    fun downloadVideo(
        inputKey: String,
        id: String,
        url: String
    ) {
        val call = api?.download(url) ?: return
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // The file is saved before the repository is updated, so the stored path is
                    // the saved file's path; if saving failed, the creation is FAILED.
                    CoroutineScope(Dispatchers.IO).launch {
                        // Runs on the IO coroutine because it blocks while copying the whole body
                        // to disk.
                        val path = saveResponseToFile(context, id, body)
                        repository.updateStateWithPath(
                            inputKey, if (path != null) CreationState.SUCCESS else CreationState.FAILED, id, path
                        )
                        emitState(
                            if (path != null) UiState.STARTED_DOWNLOADING_SUCCESS(
                                message = context.getString(ResourceIds.downloadCompleted),
                                key = inputKey
                            ) else UiState.STARTED_DOWNLOADING_ERROR(
                                message = context.getString(GeneratorStrings.downloadErrorMessage),
                                key = inputKey
                            )
                        )
                    }
                    Firebase.analytics.logEvent(
                        "downloadVideo_success", null)
                } else {
                    Firebase.analytics.logEvent(
                        "downloadVideo_error", bundleOf("error_text" to response.message()))
                }
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable
            ) {
                // Only a transport failure marks a record FAILED.
                CoroutineScope(Dispatchers.IO).launch {
                    repository.updateState(inputKey, CreationState.FAILED)
                }
                Firebase.analytics.logEvent(
                    "downloadVideo_error", bundleOf("error_text" to t.message))
            }
        })
    }

    /**
     * Starts in STARTED with the generation-started text, so observers get a value before any call
     * is made.
     */
    val state = MutableLiveData<UiState>(UiState.STARTED(
        message = context.getString(ResourceIds.generationStarted))
    )

    fun generateImage(
        image1: Bitmap,
        image2: Bitmap,
        deviceUuid: String,
        fcmToken: String
    ) {
        // The app's package name is the account value for every call in a generation flow.
        val account = context.packageName

        // Re-emitted so each new attempt resets observers, even after an earlier error.
        emitState(UiState.STARTED(context.getString(ResourceIds.generationStarted)))
        Firebase.analytics.logEvent(
            "ai_hugging_creation_attempt", null)
        val call = api?.createRequest(deviceUuid, account) ?: return
        call.enqueue(object : Callback<HuggingRequest> {
            override fun onResponse(
                call: Call<HuggingRequest>,
                response: Response<HuggingRequest>
            ) {
                val body = response.body()
                // Without a body there is no key or upload url, so the flow ends here with a
                // keyless error.
                if (body != null && response.isSuccessful) {
                    CoroutineScope(Dispatchers.IO).launch {
                        awaitGeneration(body.key)
                    }
                    // Upload begins only once the server has issued the key and url for this
                    // request.
                    uploadPhoto(account, body, deviceUuid, fcmToken, image1, image2)
                    // Posted after the upload is enqueued. Its order relative to later states
                    // depends on when each network callback runs.
                    emitState(UiState.PRE_UPLOAD_COMPLETED(body.key))
                    Firebase.analytics.logEvent(
                        "generate_image_success", null)
                } else {
                    emitState(
                        UiState.PRE_UPLOAD_ERROR(
                            context.getString(ResourceIds.genericError), null
                        )
                    )
                    Firebase.analytics.logEvent(
                        "generate_image_error", bundleOf("error_text" to response.message()))
                }
                Log.d("BaseApiHelper_", "generateImage : ${response.code()}")
            }

            override fun onFailure(
                call: Call<HuggingRequest>,
                t: Throwable
            ) {
                t.printStackTrace()
                emitState(
                    UiState.PRE_UPLOAD_ERROR(
                        context.getString(ResourceIds.genericError), null
                    )
                )
                Firebase.analytics.logEvent(
                    "generate_image_error", bundleOf("error_text" to t.message))
            }
        })
    }

    // Saves the response body to a file and returns its path, or null on failure
    fun saveResponseToFile(
        context: Context,
        fileName: String,
        body: ResponseBody?
    ): String? {
        var result: String? = null
        // Drops the id's text from the first dot onward. For example, "abc.json" becomes
        // "hugging_result_abc.mp4", and "clip" with no dot becomes "hugging_result_clip.mp4".
        val resultFileName = "hugging_result_${fileName.substringBefore(".")}.mp4"
        try {
            // Create an output file in the app's external storage directory
            val file = File(context.getExternalFilesDir(null), resultFileName)

            // Use InputStream and FileOutputStream to write the file
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            // Result is assigned only when the copy completes. Any exception skips the assignment,
            // is printed by the outer catch, and leaves null.
            result = try {
                val buffer = ByteArray(4096)
                inputStream = body?.byteStream()
                outputStream = FileOutputStream(file)

                while (true) {
                    val byteRead = inputStream?.read(buffer)
                    // -1 marks end of stream; null can only come from a missing body.
                    if (byteRead == null || byteRead == -1) break
                    outputStream.write(buffer, 0, byteRead)
                }

                // Flushes before the path is returned, so the file is complete when the path is
                // stored.
                outputStream.flush()
                file.absolutePath
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * The base fields let observers read a message and key without matching each subtype. States
     * built with only a key leave stateMessage null.
     */
    sealed class UiState(
        val stateMessage: String? = null,
        val stateKey: String? = null
    ) {
        data class STARTED(
            val message: String
        ) : UiState(message)

        data class STARTED_ERROR(
            val message: String
            ) : UiState(message)

        data class PRE_UPLOAD_ERROR(
            val message: String,
            val key: String?
        ) : UiState(message, key)

        data class IMG_UPLOAD_ERROR(
            val message: String,
            val key: String?
        ) : UiState(message, key)

        /**
         * Carries only the key, so stateMessage is null for this state and the other key-only
         * states.
         */
        data class PRE_UPLOAD_COMPLETED(
            val key: String
        ) : UiState(stateKey = key)

        data class IMG_UPLOAD_COMPLETED(
            val key: String
        ) : UiState(stateKey = key)

        data class STARTED_GENERATING(
            val key: String
        ) : UiState(stateKey = key)

        data class STARTED_GENERATING_ERROR(
            val message: String,
            val key: String?
        ) : UiState(message, key)

        data class STARTED_DOWNLOADING(
            val message: String,
            val key: String?
        ) : UiState(message, key)

        data class STARTED_DOWNLOADING_ERROR(
            val message: String,
            val key: String?
        ) : UiState(message, key)

        data class STARTED_DOWNLOADING_SUCCESS(
            val message: String,
            val key: String?
        ) : UiState(message, key)
    }

    /**
     * Callable from any thread, including OkHttp callbacks and IO coroutines. Each call launches a
     * new main-thread coroutine that posts the value.
     */
    fun emitState(state: UiState) {
        CoroutineScope(Dispatchers.Main).launch {
            // postValue delivers only the latest value set before the main thread dispatches, so
            // observers may miss intermediate states posted close together.
            this@BaseApiHelper.state.postValue(state)
        }
    }
}
