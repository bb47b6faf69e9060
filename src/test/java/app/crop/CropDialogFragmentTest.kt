/*
 * Shows CropDialogFragment over a 300 by 200 red JPEG, picks btn11, confirms, and checks the file
 * handed to the callback. Native graphics mode lets the bitmaps be encoded, decoded and read pixel
 * by pixel. The main looper is idled after each step so the dialog's posted work runs before the
 * next lookup or assertion.
 */
package app.crop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixveto.app2024.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropDialogFragmentTest {
    @Test
    fun aSquareCropIsSavedAndItsPathHandedBack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val photo = File(activity.filesDir, "photo.jpg").apply {
            outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        var saved: String? = null
        // The file path is given as a URI, and the callback stores the saved path for the checks
        // below.
        CropDialogFragment.showDefault(activity, Uri.parse(photo.absolutePath)) { saved = it }
        shadowOf(Looper.getMainLooper()).idle()
        val view = (activity.supportFragmentManager.fragments.single() as CropDialogFragment).requireView()

        // After btn11 the saved crop is expected to have equal width and height.
        view.findViewById<View>(R.id.btn11)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        view.findViewById<View>(R.id.continueCard)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val image = BitmapFactory.decodeFile(saved!!)
        assertTrue(saved!!.contains("Cropped Images"))
        assertEquals(image.width, image.height)
        // A red channel above 200 at the centre allows for JPEG loss while showing the crop came
        // from the red photo.
        assertTrue(Color.red(image.getPixel(image.width / 2, image.height / 2)) > 200)
        // Confirming also dismisses the dialog.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
