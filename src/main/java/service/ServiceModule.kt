/*
 * provide returns null when ApiFactory gives no Retrofit for the URL; get asks Retrofit for a new
 * implementation of the service interface on every call.
 */
package service

import android.app.Application
import imagegen.ApiFactory
import retrofit2.Retrofit

/** Hands out the backend services of one base URL. */
class ServiceModule private constructor(private val retrofit: Retrofit) {

    fun <T> get(service: Class<T>): T = retrofit.create(service)

    companion object {
        fun provide(app: Application, baseUrl: String): ServiceModule? = ApiFactory.create(app, baseUrl)?.let(::ServiceModule)
    }
}
