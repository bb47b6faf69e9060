package imagegen

import Be.P_2
import Be.e0_2
import Rf.K_2
import Rf.d_2
import Rf.f_2
import app.core.ResourceIds
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.I_2
import com.bridavio.db.model.HuggingImageRequest
import com.bridavio.db.model.HuggingRequest
import repository.CreationRepository
import app.state.CreationState
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

abstract class BaseApiHelper(private val context: Context) {

    /**
     * Every network entry point returns early when this is null, so no error state is emitted and
     * the flow simply stops.
     */
    private val api = ApiFactory.create(context)?.create(ApiFactory.HuggingApi::class.java)

    /**
     * Combines both bitmaps into one upload file for the given request key. Returning null stops
     * the upload without an error state.
     */
    protected abstract fun buildImageFile(
        imageRequestKey: String,
        image1: Bitmap,
        image2: Bitmap
    ): File?

    private val repository by lazy { CreationRepository.getInstance(context) }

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
        call.X(object : f_2<ResponseBody> {
            override fun a(
                call: d_2<ResponseBody>,
                response: K_2<ResponseBody>
            ) {
                Log.d("BaseApiHelper_", "startGenerating: ${response.b()}")
                if (response.d()) {
                    // Here the key is kept in the state. In the failure branch below it also marks
                    // the creation FAILED.
                    emitState(UiState.STARTED_GENERATING(imageRequest.key))
                    Z8.a_2.a(ba.a_2.a).b(
                        "startGenerating_success", null)
                } else {
                    emitState(
                        UiState.STARTED_GENERATING_ERROR(
                            message = context.getString(ResourceIds.startGeneratingError),
                            key = imageRequest.key
                        )
                    )
                    Z8.a_2.a(ba.a_2.a).b(
                        "startGenerating_error", k1.c_2.b("error_text" to response.e()))
                    P_2.a(e0_2.b()).launch {
                        repository.updateState(imageRequest.key, CreationState.FAILED)
                    }
                }

            }

            override fun b(
                call: d_2<ResponseBody>,
                t: Throwable
            ) {
                Z8.a_2.a(ba.a_2.a).b(
                    "startGenerating_error", k1.c_2.b("error_text" to t.message))
                // A transport failure reports a null key and leaves the stored creation state
                // unchanged.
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
     * Subclasses wait here for the result of the request with this key. It is launched in its own
     * coroutine.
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
        // A missing file ends the flow without emitting any error state.
        if (!imageFile.exists()) return
        // The file is sent as JPEG, whatever format the subclass wrote.
        val imageBody = RequestBody.a.b(imageFile, MediaType.e.b("image/jpeg"))
        val call = api?.uploadFile(
            account = account,
            url = imageRequest.url,
            file = imageBody
        ) ?: return
        call.X(object : f_2<ResponseBody> {
            override fun a(
                call: d_2<ResponseBody>,
                response: K_2<ResponseBody>
            ) {
                val body = response.a()
                if (response.d() && body != null) {
                    P_2.a(e0_2.b()).launch {
                        repository.registerPhoto(imageRequest.key, imageFile.absolutePath)
                    }
                    // Generation is requested only after an upload that succeeded with a body. The
                    // registerPhoto launch above is not awaited first.
                    requestGeneration(
                        account = account,
                        deviceUuid = deviceUuid,
                        fcmToken = fcmToken,
                        imageRequest = imageRequest,
                    )
                    emitState(UiState.IMG_UPLOAD_COMPLETED(imageRequest.key))
                    Z8.a_2.a(ba.a_2.a).b(
                        "upload_photo_success", null)
                } else {
                    emitState(
                        UiState.IMG_UPLOAD_ERROR(
                            message = context.getString(ResourceIds.uploadPhotoError),
                            key = null
                        )
                    )
                    Z8.a_2.a(ba.a_2.a).b(
                        "uploadPhoto_error", k1.c_2.b("error_text" to response.e()))
                }
            }

            override fun b(
                call: d_2<ResponseBody>,
                t: Throwable
            ) {
                emitState(
                    UiState.IMG_UPLOAD_ERROR(
                        message = context.getString(ResourceIds.uploadPhotoError),
                        key = null
                    )
                )
                Z8.a_2.a(ba.a_2.a).b(
                    "uploadPhoto_error", k1.c_2.b("error_text" to t.message))
            }
        })
    }

    fun downloadVideo(
        inputKey: String,
        id: String,
        url: String
    ) {
        val call = api?.download(url) ?: return
        call.X(object : f_2<ResponseBody> {
            override fun a(
                call: d_2<ResponseBody>,
                response: K_2<ResponseBody>
            ) {
                val body = response.a()
                if (response.d() && body != null) {
                    // The file is saved before the repository is updated, so the stored path is
                    // the saved file's path, or null if saving failed.
                    P_2.a(e0_2.b()).launch {
                        val path = saveResponseToFile(context, id, body)
                        repository.updateStateWithPath(
                            inputKey, CreationState.SUCCESS, id, path
                        )
                        emitState(
                            UiState.STARTED_DOWNLOADING_SUCCESS(
                                message = context.getString(ResourceIds.downloadCompleted),
                                key = id
                            )
                        )
                    }
                    Z8.a_2.a(ba.a_2.a).b(
                        "downloadVideo_success", null)
                } else {
                    // An unsuccessful response is only logged; neither the repository nor the UI
                    // state changes.
                    Z8.a_2.a(ba.a_2.a).b(
                        "downloadVideo_error", k1.c_2.b("error_text" to response.e()))
                }
            }

            override fun b(
                call: d_2<ResponseBody>,
                t: Throwable
            ) {
                // Only a transport failure marks a record FAILED.
                P_2.a(e0_2.b()).launch {
                    repository.updateState(inputKey, CreationState.FAILED)
                }
                Z8.a_2.a(ba.a_2.a).b(
                    "downloadVideo_error", k1.c_2.b("error_text" to t.message))
            }
        })
    }

    /**
     * Holds the latest UiState, starting at STARTED so observers have a value before any request.
     */
    val state = I_2<UiState>(UiState.STARTED(
        message = context.getString(ResourceIds.generationStarted))
    )

    fun generateImage(
        image1: Bitmap,
        image2: Bitmap,
        deviceUuid: String,
        fcmToken: String
    ) {
        // The app's package name is sent as the account for every call in this flow.
        val account = context.packageName

        // Resets observers to STARTED at the beginning of each new run.
        emitState(UiState.STARTED(context.getString(ResourceIds.generationStarted)))
        Z8.a_2.a(ba.a_2.a).b(
            "ai_hugging_creation_attempt", null)
        val call = api?.createRequest(deviceUuid, account) ?: return
        call.X(object : f_2<HuggingRequest> {
            override fun a(
                call: d_2<HuggingRequest>,
                response: K_2<HuggingRequest>
            ) {
                val body = response.a()
                if (body != null && response.d()) {
                    // The wait on this key is launched before the upload starts, so it runs
                    // alongside the whole upload and generation chain.
                    P_2.a(e0_2.b()).launch {
                        awaitGeneration(body.key)
                    }
                    // The upload gets the full request returned by the server, since it needs both
                    // its key and its url.
                    uploadPhoto(account, body, deviceUuid, fcmToken, image1, image2)
                    emitState(UiState.PRE_UPLOAD_COMPLETED(body.key))
                    Z8.a_2.a(ba.a_2.a).b(
                        "generate_image_success", null)
                } else {
                    emitState(
                        UiState.PRE_UPLOAD_ERROR(
                            context.getString(ResourceIds.genericError), null
                        )
                    )
                    Z8.a_2.a(ba.a_2.a).b(
                        "generate_image_error", k1.c_2.b("error_text" to response.e()))
                }
                Log.d("BaseApiHelper_", "generateImage : ${response.b()}")
            }

            override fun b(
                call: d_2<HuggingRequest>,
                t: Throwable
            ) {
                t.printStackTrace()
                emitState(
                    UiState.PRE_UPLOAD_ERROR(
                        context.getString(ResourceIds.genericError), null
                    )
                )
                Z8.a_2.a(ba.a_2.a).b(
                    "generate_image_error", k1.c_2.b("error_text" to t.message))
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
        // Only the text before the first dot is kept, so "abc.jpg" becomes
        // "hugging_result_abc.mp4" and "a.b.c" becomes "hugging_result_a.mp4". A name with no dot
        // is used whole. A later download with the same id overwrites the file.
        val resultFileName = "hugging_result_${fileName.substringBefore(".")}.mp4"
        try {
            // Create an output file in the app's external storage directory
            val file = File(context.getExternalFilesDir(null), resultFileName)

            // Use InputStream and FileOutputStream to write the file
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            // The inner finally closes both streams even when a write throws. The outer catch then
            // turns that exception into a null result.
            val absolutePath = try {
                val buffer = ByteArray(4096)
                inputStream = body?.b()
                outputStream = FileOutputStream(file)

                while (true) {
                    val byteRead = inputStream?.read(buffer)
                    // A null read means there is no body stream, and it ends the loop the same way
                    // end of stream does. A null body therefore leaves an empty file and still
                    // returns its path.
                    if (byteRead == null || byteRead == -1) break
                    outputStream.write(buffer, 0, byteRead)
                }

                outputStream.flush()
                file.absolutePath
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
            result = absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * stateMessage and stateKey let observers read the message and key without matching on the
     * subtype. Completed states carry only a key.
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
     * Every state change goes through here, so it is always posted from a coroutine rather than
     * directly from a network callback.
     */
    fun emitState(state: UiState) {
        P_2.a(e0_2.c()).launch {
            this@BaseApiHelper.state.p(state)
        }
    }
}
