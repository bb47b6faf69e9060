package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * Photos for the app's screens: a picked or captured image becomes a file of the app's own, and a
 * made image is saved to an album in the app's pictures folder.
 */
object MediaPicker {

    /** Copies the image behind the uri into the app's cache; its path, or null if it can't be read. */
    fun resolvePath(context: Context, uri: Uri): String? = runCatching {
        val file = File(File(context.cacheDir, "picked").apply { mkdirs() }, "IMG_${System.nanoTime()}.jpg")
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        file.absolutePath
    }.getOrNull()

    fun resolvePaths(context: Context, uris: List<Uri>): List<String>? =
        uris.mapNotNull { resolvePath(context, it) }.ifEmpty { null }

    /** A capture intent and the uri the camera writes to; nulls when no camera app is there. */
    fun prepareCamera(context: Context): Pair<Intent?, Uri?> {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(context.packageManager) == null) return null to null
        val file = File(File(context.cacheDir, "camera").apply { mkdirs() }, "IMG_${System.nanoTime()}.jpg")
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        return intent to uri
    }

    /** Saves the bitmap as a JPEG in the album; the file, or null if it could not be written. */
    fun saveImage(context: Context, bitmap: Bitmap, albumName: String): File? = runCatching {
        val album = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName).apply { mkdirs() }
        File(album, "IMG_${System.currentTimeMillis()}.jpg").also { file ->
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        }
    }.getOrNull()
}
