/*
 * Checks runtime permissions: camera access before running an action, and whether notifications
 * may be posted.
 */
package permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionHelper {
    /**
     * The request code that the activity's permission result will carry back.
     */
    private const val REQUEST_CODE = 4100

    /** Picking from the gallery needs no permission: the action runs at once. */
    fun requestGallery(context: Context, action: Runnable, mimeType: String) = action.run()

    /** Runs the action when the camera may be used, otherwise asks the activity behind the context for it. */
    fun withCameraPermission(context: Context, action: () -> Unit) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            action()
        } else {
            var current: Context? = context
            // Walks down through ContextWrapper base contexts until it reaches an Activity. A
            // context that is neither ends the call without asking. After a grant the action is
            // not run here, so the caller must react to the result for REQUEST_CODE.
            while (current !is Activity) current = (current as? ContextWrapper)?.baseContext ?: return
            ActivityCompat.requestPermissions(current, arrayOf(Manifest.permission.CAMERA), REQUEST_CODE)
        }
    }

    /**
     * Below Android 13 (TIRAMISU), posting needs no runtime permission, so the answer there is
     * always true.
     */
    fun hasNotificationPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
}
