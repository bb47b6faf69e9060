/*
 * Shares an image through the system chooser. The path becomes a content URI through the app's
 * FileProvider, whose authority is the package name plus ".fileprovider". The send intent grants
 * read access to that URI so the receiving app can open it.
 */
package sharing

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.ixveto.app2024.android.R
import java.io.File

object ImageShare {
    /** Offers the image file to the apps that take a picture; nothing for a missing file. */
    fun share(context: Context, imagePath: String, title: String = context.getString(R.string.image_share_title)) {
        val file = File(imagePath)
        if (!file.isFile) return
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val send = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The new-task flag lets a context that is not an activity start the chooser.
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
