/*
 * Drives ImagePickerDialog through its two sources under Robolectric. The gallery case clicks
 * confirm, checks that the chooser asks for images, and feeds back a result pointing at a JPEG in
 * the app's files. It then expects the callback to receive a path with the same bytes and the flag
 * passed to show, with the dialog gone. The camera case registers a capture activity, then checks
 * that the first click asks the activity for camera permission and that a click after granting
 * starts image capture. FileProvider's static cache is emptied around each test.
 */
package app.imagepicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.ixveto.app2024.android.R
import org.junit.Assert.assertArrayEquals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImagePickerDialogTest {
    /** FileProvider keeps the folders of the first app it served in this process, another test's. */
    @Before
    @After
    fun forgetFileProviderFolders() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    @Test
    fun aPhotoPickedFromTheGalleryComesBackAsAFileOfTheApp() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val photo = File(activity.filesDir, "gallery.jpg").apply {
            outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        var picked: Pair<String?, Boolean>? = null
        // true is passed to show and expected back as isFirst.
        ImagePickerDialog.show(activity, true) { path, isFirst -> picked = path to isFirst }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single() as ImagePickerDialog

        dialog.requireView().findViewById<android.view.View>(R.id.confirmButton)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, request.intent.action)
        assertEquals("image/*", request.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
        // Delivers the gallery answer as if the chooser had returned a file URI for the photo.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(Looper.getMainLooper()).idle()

        val (path, isFirst) = picked!!
        assertTrue(isFirst)
        // Byte equality shows the photo's content reached the returned path unchanged.
        assertArrayEquals(photo.readBytes(), File(path!!).readBytes())
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun theCameraAsksItsActivityForThePermissionAndOnceGrantedTakesAPhoto() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A capture activity is registered so that an ACTION_IMAGE_CAPTURE intent resolves in the
        // test package manager.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "Camera" } })
        ImagePickerDialog.show(activity, false) { _, _ -> }
        shadowOf(Looper.getMainLooper()).idle()
        val camera = (activity.supportFragmentManager.fragments.single() as ImagePickerDialog).requireView().findViewById<android.view.View>(R.id.iconImage)!!

        camera.performClick()
        // Before any grant, the click only asks the activity for CAMERA, which shows up as a
        // request-permissions intent started for result.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivityForResult.intent.action)

        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA)
        // After the grant, the same click starts image capture instead.
        camera.performClick()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }
}
