package app.deeplink

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import callbacks.LinkCallback
import callbacks.OtpCallback
import data.LinkRepository
import deeplink.R
import remote.LinkApi
import service.ServiceApi
import service.ServiceModule
import validation.LinkValidator

/**
 * Singleton from getOrCreateInstance; the stored link lives in the companion and is shared by
 * every caller.
 */
class DeferredLinkManager private constructor(
    private val api: LinkApi,
    private val validator: LinkValidator,
    private val repository: LinkRepository
) {
    /**
     * Main-looper handler, so every poll check runs on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var pollTask: Runnable? = null

    /**
     * Pass a deferred deep link URI to the link API
     * @param uri Captured Uri
     * @param deviceId Device identifier
     * @param callback Listener for the result
     */
    fun resolveUri(context: Context, uri: Uri, deviceId: String, callback: LinkCallback) {
        api.processUri(context, uri, deviceId, callback)
    }

    /**
     * Pass a deferred deep link url to the link API
     * @param url Captured deep link url
     * @param deviceId Device identifier
     * @param callback Listener for the result
     */
    fun resolveUrl(context: Context, url: String, deviceId: String, callback: LinkCallback) {
        api.processUrl(context, url, deviceId, callback)
    }

    /**
     * Process the stored deferred deep link, if there is one
     * @param deviceId Device identifier
     * @param callback Listener for the result
     * @return true if a stored link was passed on
     */
    fun processStoredLink(context: Context, deviceId: String, callback: LinkCallback): Boolean {
        // This class never clears deferredLink, so a second call resolves the same link again.
        if (deferredLink != null) {
            Log.d("NORTHWIND_DeferredLink_", "Processing stored deferred deep link")
            resolveUrl(context, deferredLink.toString(), deviceId, callback)
            return true
        } else {
            Log.d("NORTHWIND_DeferredLink_", "No deferred deep link to process")
            return false
        }
    }

    /**
     * Validate the email address and pass it to the repository
     * @param email the user email address
     * @param callback Listener for OtpCallback.onError()
     */
    fun fetchLinkByEmail(context: Context, email: String, callback: OtpCallback) {
        // An invalid email reports a localized error and sends no OTP.
        if (!validator.isValidEmail(email)) {
            callback.onError(
                context.getString(R.string.invalid_email)
            )
            return
        }
        repository.sendOtp(context, email, callback)
    }

    /**
     * With the defaults the first check runs at once, then every 1000 ms up to 25 attempts, which
     * is about 24 seconds in all.
     */
    fun startPolling(context: Context, deviceId: String, callback: LinkCallback, intervalMs: Long = 1000L, maxAttempts: Int = 25, onTimeout: (() -> Unit)? = null) {
        // Cancels any earlier poll so only one task is scheduled at a time.
        stopPolling()
        pollTask = PollTask(
            this,
            context,
            deviceId,
            callback,
            maxAttempts,
            intervalMs,
            onTimeout
        )
        handler.post(pollTask!!)
    }

    /**
     * Stop polling if in progress
     */
    fun stopPolling() {
        if (pollTask != null) {
            handler.removeCallbacks(pollTask!!)
            pollTask = null
        }
    }

    /**
     * Checks for a stored deferred deep link every intervalMs until one is found
     * or maxAttempts is reached, then calls onTimeout.
     */
    private class PollTask(
        private val manager: DeferredLinkManager,
        private val context: Context,
        private val deviceId: String,
        private val callback: LinkCallback,
        private val maxAttempts: Int,
        private val intervalMs: Long,
        private val onTimeout: (() -> Unit)?
    ) : Runnable {
        private var attempts = 0
        override fun run() {
            // Counted before the check, so maxAttempts includes the immediate first run; 0 or 1
            // still checks once.
            attempts++
            Log.d("NORTHWIND_DeferredLink_", "attempt: " + attempts + " / processDeferredDeepLink: " + deferredLink.toString())
            // A non-null link whose string is blank counts as not found and polling continues.
            if (deferredLink != null && !deferredLink.toString().isBlank()) {
                Log.d("NORTHWIND_DeferredLink_", "Deferred deep link found during polling")
                manager.processStoredLink(context, deviceId, callback)
                manager.stopPolling()
            } else if (attempts < maxAttempts) {
                manager.handler.postDelayed(this, intervalMs)
            } else {
                Log.d("NORTHWIND_DeferredLink_", "Polling timeout reached after $maxAttempts attempts")
                // Cleared before onTimeout, so onTimeout can call startPolling again without the
                // new task being removed.
                manager.stopPolling()
                if (onTimeout != null) {
                    onTimeout.invoke()
                }
            }
        }
    }

    fun verifyOtp(context: Context, email: String, otp: String, deviceId: String, callback: OtpCallback) {
        if (!validator.isValidEmail(email)) {
            callback.onError(
                context.getString(R.string.invalid_email)
            )
            return
        }
        // Only an empty OTP is rejected here; any other value goes to the repository.
        if (otp.isEmpty()) {
            callback.onError(
                context.getString(R.string.empty_otp)
            )
            return
        }
        repository.verifyOtp(context, email, otp, deviceId, callback)
    }

    companion object {
        /**
         * Stored deferred deep link
         */
        var deferredLink: Uri? = null
        var instance: DeferredLinkManager? = null
            private set

        /**
         * Singleton accessor
         */
        fun getOrCreateInstance(app: Application, deferredDeepLinkBaseUrl: String): DeferredLinkManager {
            // Built once; later calls ignore app and deferredDeepLinkBaseUrl and return the first
            // instance.
            if (instance == null) {
                val repositoryBuilder = LinkRepository.builder
                // If ServiceModule.provide returns null, setApi receives null.
                repositoryBuilder.setApi(ServiceModule.provide(app, deferredDeepLinkBaseUrl)?.get(ServiceApi::class.java))
                instance = DeferredLinkManager(
                    LinkApi.create(),
                    LinkValidator.create(),
                    repositoryBuilder.build()
                )
            }
            return instance!!
        }
    }
}
