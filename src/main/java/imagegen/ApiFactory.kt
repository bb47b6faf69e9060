/*
 * Builds the Retrofit instance for the backend and declares the APIs it serves: redirects,
 * photo-to-video generation and chat. The one-argument create reads the base URL from AppConfig.
 * The client adds a 30-second call timeout and an interceptor that re-points backend requests at
 * the current override, and callbacks are delivered on the main thread. An unparsable or unusable
 * base URL makes create return null, so callers must handle a missing client.
 */
package imagegen

import android.content.Context
import chatbase.ChatManager
import androidx.core.content.ContextCompat
import com.bridavio.db.model.HuggingImageRequest
import com.bridavio.db.model.HuggingRequest
import com.bridavio.db.model.WpRedirectResponse
import config.AppConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/** The backend's Retrofit client; null when the configured base URL is not a usable HTTP URL. */
object ApiFactory {

    /**
     * Both calls ask for a redirect with a token, the app's id and its package; the POST form also
     * sends the recipient in the body.
     */
    interface RedirectApi {
        @GET("wa/redirect")
        fun redirect(
            @Header("Authorization") token: String,
            @Query("appId") appId: String,
            @Query("package") packageName: String,
        ): Call<WpRedirectResponse>

        @POST("wa/redirect")
        fun redirectForRecipient(
            @Header("Authorization") token: String,
            @Query("appId") appId: String,
            @Query("package") packageName: String,
            @Body recipient: Map<String, String>,
        ): Call<WpRedirectResponse>
    }

    /** Photo-to-video: a request slot, the photo upload to its URL, the start, the result download. */
    interface HuggingApi {
        @POST("hugging/requests")
        fun createRequest(@Header("X-Device") deviceUuid: String, @Header("X-Account") account: String): Call<HuggingRequest>

        /**
         * Takes an absolute URL, so the base URL does not apply; the body is sent as is with PUT.
         */
        @PUT
        fun uploadFile(@Header("X-Account") account: String, @Url url: String, @Body file: RequestBody): Call<ResponseBody>

        @POST("hugging/generations")
        fun startGeneration(
            @Header("X-Device") uuid: String,
            @Header("X-Account") account: String,
            @Body huggingImageRequest: HuggingImageRequest,
        ): Call<ResponseBody>

        /**
         * Streaming leaves the body unbuffered, so the caller must read and close it.
         */
        @Streaming
        @GET
        fun download(@Url url: String): Call<ResponseBody>
    }

    /** The chat model: the conversation so far in, the assistant's next answer out. */
    interface ChatApi {
        @POST("chat")
        fun chat(@Body request: ChatManager.ChatRequest): Call<ChatManager.ChatReply>
    }

    /**
     * The base is read once here; later overrides reach requests only through the interceptor.
     */
    fun create(context: Context): Retrofit? = create(context, AppConfig.baseUrl(context))

    /**
     * Answers are handed on on the main thread, as the screens expect. Requests to the backend go
     * where the setting points when they are sent, so a client made before the start (or a test)
     * set AppConfig.baseUrl follows it.
     */
    fun create(context: Context, baseUrl: String): Retrofit? {
        // Returns null when the text is not an http or https URL.
        val backend = baseUrl.toHttpUrlOrNull() ?: return null
        // callTimeout bounds each whole call to 30 seconds, including reading the body.
        val client = OkHttpClient.Builder()
            .callTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                // The override is read on every request, not when the client is built.
                val current = AppConfig.baseUrl?.toHttpUrlOrNull()
                // Only requests to the build-time host and port are rewritten. Calls to other
                // hosts, such as upload and download URLs, pass unchanged, and so does everything
                // when there is no override.
                if (current == null || request.url.host != backend.host || request.url.port != backend.port) {
                    chain.proceed(request)
                } else {
                    // Only scheme, host and port are swapped, and the path built from the old base
                    // stays. For example, built for host A on 443 with an override of http host B
                    // on 8080, a chat call goes to http B:8080 with its path unchanged.
                    val url = request.url.newBuilder().scheme(current.scheme).host(current.host).port(current.port).build()
                    chain.proceed(request.newBuilder().url(url).build())
                }
            }
            .build()
        // Retrofit refuses a base whose path does not end in '/', such as one ending in /api; that
        // also returns null.
        return try {
            Retrofit.Builder()
                .baseUrl(backend)
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
