// Stand-in for Firebase Cloud Messaging (Google's push servers): a message is its data map. A
// messaging service gets a token for its app when it is first created (onNewToken), and send()
// delivers a push to the app holding a token, as the real SDK does: a started service with the
// action MESSAGING_EVENT whose extras are the data, handed to onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class RemoteMessage(val data: Map<String, String>)

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onCreate() {
        super.onCreate()
        // Gives a random token once per context instance; the SDK calls onNewToken when its
        // servers issue or refresh a token.
        FirebaseMessaging.tokenFor(applicationContext)?.let(::onNewToken)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        if (intent?.action == FirebaseMessaging.ACTION && extras != null) {
            // This runs on the main thread, as onStartCommand does; the SDK calls
            // onMessageReceived on a background thread.
            onMessageReceived(RemoteMessage(extras.keySet().associateWith { extras.getString(it).orEmpty() }))
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}

object FirebaseMessaging {
    const val ACTION = "com.google.firebase.MESSAGING_EVENT"

    private val apps = ConcurrentHashMap<String, Context>()

    /** A new token for an app that has none yet (null once it has one). */
    internal fun tokenFor(context: Context): String? {
        if (apps.values.any { it.packageName == context.packageName && it === context }) return null
        return UUID.randomUUID().toString().replace("-", "").also { apps[it] = context }
    }

    /** Delivers the data to the app holding the token; false for a token no app holds. */
    fun send(token: String, data: Map<String, String>): Boolean {
        val context = apps[token] ?: return false
        val intent = Intent(ACTION).setPackage(context.packageName)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        Handler(Looper.getMainLooper()).post { context.startService(intent) }
        return true
    }
}
