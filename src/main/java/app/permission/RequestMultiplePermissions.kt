/*
 * Adapts the platform's runtime permission request to the activity result API: an array of
 * permission names goes out in an intent, and a map from each name to whether it was granted comes
 * back. Before launching, getSynchronousResult answers at once when nothing is asked or everything
 * is already granted, so no intent is started. Otherwise the launcher uses createIntent, and
 * parseResult turns the returned names and grant codes into the map.
 */
package app.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<out String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<out String>): Intent {
        return buildIntent(input)
    }

    override fun getSynchronousResult(context: Context, input: Array<out String>):
            SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            return SynchronousResult(
                input.associateWith { true }
            )
        }
        // Returning null means at least one permission is still missing, so the request intent has
        // to be launched.
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled or failed request gives an empty map, the same as missing extras below.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: return emptyMap()
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS) ?: return emptyMap()
        val grantState = grantResults.map { result ->
            result == PackageManager.PERMISSION_GRANTED
        }
        // Names and results are paired by position, and zip stops at the shorter side, so with two
        // names and one result the map has one entry.
        return permissions.filterNotNull().zip(grantState).toMap()
    }

    companion object {
        private const val ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        private const val EXTRA_PERMISSIONS =
            "androidx.activity.result.contract.extra.PERMISSIONS"
        private const val EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"

        /**
         * The names go under the same extra key that parseResult reads them back from.
         */
        fun buildIntent(input: Array<out String>) = Intent(ACTION_REQUEST_PERMISSIONS)
            .putExtra(EXTRA_PERMISSIONS, input)
    }
}
