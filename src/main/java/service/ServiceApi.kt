/*
 * Two Retrofit POST endpoints that each take a string map as the body and answer with an untyped
 * map; each returns a Call the caller must execute or enqueue.
 */
package service

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The deferred-link service: an email code is sent, and the right code gives the stored link. */
interface ServiceApi {
    @POST("links/otp")
    fun sendOtp(@Body request: Map<String, String>): Call<Map<String, Any>>

    @POST("links/verify")
    fun verifyOtp(@Body request: Map<String, String>): Call<Map<String, Any>>
}
