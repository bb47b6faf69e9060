/*
 * Checks that the app's RequestMultiplePermissions contract pairs the requested names with their
 * grant results by position, and that a cancelled result yields nothing.
 */
package app.permission

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestMultiplePermissionsTest {

    @Test
    fun resultMapsEachPermissionToItsGrant() {
        val contract = RequestMultiplePermissions()
        // The intent is built as for a request, then given grant results under the extra the
        // contract reads, in the same order as the names.
        val data = RequestMultiplePermissions.buildIntent(arrayOf(CAMERA, RECORD_AUDIO))
            .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS",
                intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))

        assertEquals(mapOf(CAMERA to true, RECORD_AUDIO to false), contract.parseResult(Activity.RESULT_OK, data))
        // A cancelled result gives an empty map even though the intent holds grant results.
        assertEquals(emptyMap<String, Boolean>(), contract.parseResult(Activity.RESULT_CANCELED, data))
    }
}
