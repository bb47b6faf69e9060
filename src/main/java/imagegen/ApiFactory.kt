package imagegen

import android.content.Context
import androidx.core.content.ContextCompat
import com.bridavio.db.model.WpRedirectResponse
import config.AppConfig
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/** The backend's Retrofit client; null when the configured base URL is not a usable HTTP URL. */
object ApiFactory {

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

    fun create(context: Context): Retrofit? = create(context, AppConfig.baseUrl(context))

    /** Answers are handed on on the main thread, as the screens expect. */
    fun create(context: Context, baseUrl: String): Retrofit? = try {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .callbackExecutor(ContextCompat.getMainExecutor(context))
            .client(OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    } catch (e: IllegalArgumentException) {
        null
    }
}
