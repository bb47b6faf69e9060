/*
 * Drives the image creation dialog on one Robolectric activity. It writes a three-byte image into
 * the activity's files directory and shows the dialog for that path and the prompt. It then
 * checks, in order, the prompt text, the copy button's clipboard entry, the save button's shared
 * stream and the close button's dismissal. Every step reads from the same dialog view, so the
 * dialog has to stay attached until the close click.
 */
package app.ui.imagecreation

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixveto.app2024.android.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageCreationDialogTest {
    @Test
    fun thePromptIsCopiedAndTheImageShared() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val image = File(activity.filesDir, "image_fox.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        ImageCreationDialog.show(activity, image.absolutePath, "a red fox")
        // Showing the dialog commits a fragment transaction on the main looper. Idling runs it, so
        // the fragment and its view exist before the single fragment is taken.
        shadowOf(Looper.getMainLooper()).idle()
        val view = (activity.supportFragmentManager.fragments.single() as ImageCreationDialog).requireView()
        assertEquals("a red fox", view.findViewById<TextView>(R.id.promptText)!!.text.toString())

        view.findViewById<TextView>(R.id.copyButton)!!.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("a red fox", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does. Its
        // EXTRA_STREAM URI, opened through the content resolver, must yield the same three bytes
        // written above.
        view.findViewById<TextView>(R.id.saveButton)!!.performClick()
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertArrayEquals(image.readBytes(), activity.contentResolver.openInputStream(stream)!!.use { it.readBytes() })

        view.findViewById<TextView>(R.id.closeButton)!!.performClick()
        // Dismissal is queued on the looper too, so the looper is idled again before checking that
        // no fragment remains.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
