// Stand-in for Firebase Analytics (Google's servers and project keys). It records every logged
// event in memory, in order, so that the app's events can be read back.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {
    class Event(val name: String, val params: Bundle?)

    val events = mutableListOf<Event>()
    private val instanceId = java.util.UUID.randomUUID().toString()

    val appInstanceId: Task<String?>
        get() = Task(instanceId)

    val userProperties = mutableMapOf<String, String?>()

    fun logEvent(name: String, params: Bundle?) {
        events += Event(name, params)
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    /** A finished task holding one result. */
    class Task<T>(private val result: T) {
        /**
         * Calls the listener at once on the caller's thread; a Play services task calls it later,
         * on the main thread.
         */
        fun addOnSuccessListener(listener: (T) -> Unit) = apply { listener(result) }
        fun addOnFailureListener(listener: (Exception) -> Unit) = this
    }

    companion object {
        internal val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
