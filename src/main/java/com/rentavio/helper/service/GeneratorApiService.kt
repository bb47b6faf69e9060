/*
 * Handles push messages that report a finished generation task. It reads taskId, downloadUrl and
 * inputKey from the message data, then records the creation as in progress or failed in the
 * repository. It posts a matching UI state through the shared helper and logs an analytics event.
 * On success it also starts the download and posts a notification that reopens the app. onCreate
 * must run first so the channel exists before any notification is posted; the helper and
 * repository are singletons fetched lazily on first use.
 */
package com.rentavio.helper.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.core.DrawableRes

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.messaging.RemoteMessage

import repository.CreationRepository

import generatorres.GeneratorStrings

import imagegen.BaseApiHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import messaging.BaseMessagingService

import premium.PremiumHelper

import app.state.CreationState

import utils.IntentHelper
import permissions.PermissionHelper

class GeneratorApiService : BaseMessagingService() {
    /**
     * Lazy so that getInstance is first called from a callback, when the service already has its
     * context, not during construction.
     */
    private val apiHelperLazy = lazy { createApiHelper(this) }
    private val creationRepositoryLazy = lazy { createCreationRepository(this) }

    /**
     * Uses the channel made in onCreate; the tap action and large icon are added only when they
     * can be obtained, so the notification still shows without them.
     */
    private fun buildNotification(taskId: String): Notification {
        val resultPendingIntent = createContentIntent(taskId = taskId)

        val contentTitle = getString(GeneratorStrings.notificationTitle)
        val contentText = getString(GeneratorStrings.notificationText)
        val appIcon: Bitmap? = BitmapFactory.decodeResource(resources, DrawableRes.largeIcon)

        val builder = NotificationCompat.Builder(this, notificationChannelId)

        builder.setSmallIcon(DrawableRes.smallIcon)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setAutoCancel(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        if (resultPendingIntent != null) {
            builder.setContentIntent(resultPendingIntent)
        }

        if (appIcon != null) {
            builder.setLargeIcon(appIcon)
        }

        return builder.build()
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val taskId = message.data["taskId"]
        val downloadUrl = message.data["downloadUrl"]
        val inputKey = message.data["inputKey"]
        // The download runs only when all three values are non-empty.
        val downloads = !downloadUrl.isNullOrEmpty() && !inputKey.isNullOrEmpty() && !taskId.isNullOrEmpty()

        // Fire-and-forget on the IO dispatcher: the state write is not awaited, so it may finish
        // after the UI state below is posted.
        CoroutineScope(Dispatchers.IO).launch {
            creationRepository.updateCreationState(
                inputKey = inputKey,
                // PROGRESS while the download runs; FAILED when none can start.
                state = if (downloads) CreationState.PROGRESS else CreationState.FAILED,
                taskId = taskId
            )
        }

        // Posted on the calling thread; the error state still carries inputKey, which may be null
        // there.
        apiHelper.postUiState(
            if (downloads) {
                BaseApiHelper.UiState.STARTED_DOWNLOADING(
                    message = getString(GeneratorStrings.downloadStartedMessage),
                    key = inputKey
                )
            } else BaseApiHelper.UiState.STARTED_DOWNLOADING_ERROR(
                message = getString(GeneratorStrings.downloadErrorMessage),
                key = inputKey
            )
        )

        // Any case without all three values is logged as failed.
        if (downloads) {
            Firebase.analytics
                .logEvent("ai_hugging_creation_success", null)
            apiHelper.startDownload(
                inputKey = inputKey, taskId = taskId, downloadUrl = downloadUrl
            )
            // Without notification permission the download still starts; only the notification is
            // skipped.
            if (PermissionHelper.hasNotificationPermission(this)) {
                val notification = buildNotification(inputKey)
                // Fixed id 0 means a newer result replaces any earlier notification still shown.
                NotificationManagerCompat.from(this).notify(
                    0,
                    notification
                )
            }
        } else {
            Firebase.analytics
                .logEvent("ai_hugging_creation_failed", null)
        }
    }

    private fun createNotificationChannel() {
        // Channels exist only from API 26; recreating an existing channel id does not add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                notificationChannelId,
                "Hugging-With-Death Notification Channel", NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "Hugging-With-Death Notification Channel"
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Returns null when the package has no launch activity. FLAG_UPDATE_CURRENT with request code
     * 0 swaps the extra of any earlier pending intent for the newest one, and FLAG_IMMUTABLE is
     * required from Android 12.
     */
    private fun createContentIntent(taskId: String): PendingIntent? {
        return packageManager.getLaunchIntentForPackage(
            applicationContext.packageName
        )?.let { appIntent ->
            appIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            appIntent.putExtra("KEY_RESULT_NOTIF", taskId)
            appIntent
        }.also {
            IntentHelper.handleLaunchIntent(it)
        }?.let { intent ->
            PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    private val apiHelper: PremiumHelper by apiHelperLazy

    private val creationRepository: CreationRepository by creationRepositoryLazy

    /**
     * Shared by the channel and every notification; it is set when the instance is built, so
     * onCreate can already use it.
     */
    private val notificationChannelId = "notificationChannelId"

    companion object {
        @JvmStatic
        private fun createApiHelper(service: GeneratorApiService) = PremiumHelper.getInstance(service)

        @JvmStatic
        private fun createCreationRepository(service: GeneratorApiService) = CreationRepository.getInstance(service)
    }
}
