// Stand-in for Firebase's start-up provider: when the app starts it wakes the app's messaging
// service (MESSAGING_EVENT), which then gets the app's push token (onNewToken), as FCM's automatic
// start does.
package com.google.firebase.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Starts a service inside the app's own package when created, where Firebase's real provider
 * initializes the default FirebaseApp; every data call returns null or 0.
 */
class FirebaseInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        val context = context ?: return false
        context.startService(Intent(FirebaseMessaging.ACTION).setPackage(context.packageName))
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
