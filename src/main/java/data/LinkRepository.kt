/*
 * Wraps two backend calls behind one callback interface: sending a code to an email, and verifying
 * that code with a device id to get a link. Both report through OtpCallback, and a missing API
 * becomes an immediate error instead of a call. One shared reply handler maps HTTP outcomes:
 * success passes the body on, 403 means a wrong code, and anything else means no link.
 */
package data

import android.content.Context
import callbacks.OtpCallback
import deeplink.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import service.ServiceApi

/** Sends the email code and exchanges the right code for the stored deferred link. */
class LinkRepository private constructor(private val api: ServiceApi?) {

    fun sendOtp(context: Context, email: String, callback: OtpCallback) {
        // With no API, the error is reported synchronously, before this method returns.
        val call = api?.sendOtp(mapOf("email" to email)) ?: return callback.onError(context.getString(R.string.link_service_unavailable))
        call.enqueue(reply(context, callback) { callback.onCodeSent() })
    }

    fun verifyOtp(context: Context, email: String, otp: String, deviceId: String, callback: OtpCallback) {
        val call = api?.verifyOtp(mapOf("email" to email, "otp" to otp, "deviceId" to deviceId))
            ?: return callback.onError(context.getString(R.string.link_service_unavailable))
        call.enqueue(reply(context, callback) { body ->
            val link = body["link"] as? String
            if (link.isNullOrBlank()) callback.onError(context.getString(R.string.link_not_found)) else callback.onLinkResolved(link)
        })
    }

    private fun reply(context: Context, callback: OtpCallback, onSuccess: (Map<String, Any>) -> Unit) =
        object : Callback<Map<String, Any>> {
            override fun onResponse(call: Call<Map<String, Any>>, response: Response<Map<String, Any>>) {
                val body = response.body()
                when {
                    // A successful status with no body falls through to the branches below.
                    response.isSuccessful && body != null -> onSuccess(body)
                    response.code() == 403 -> callback.onError(context.getString(R.string.wrong_otp))
                    else -> callback.onError(context.getString(R.string.link_not_found))
                }
            }

            // Network failures and body conversion errors both land here and are reported as
            // service unavailable.
            override fun onFailure(call: Call<Map<String, Any>>, t: Throwable) =
                callback.onError(context.getString(R.string.link_service_unavailable))
        }

    class Builder {
        private var api: ServiceApi? = null

        fun setApi(api: ServiceApi?) = apply { this.api = api }

        fun build() = LinkRepository(api)
    }

    /**
     * Each read of builder makes a new Builder, so settings never carry over between builds.
     */
    companion object {
        val builder: Builder
            get() = Builder()
    }
}
