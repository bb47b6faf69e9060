/*
 * Keeps the cache paths of the images picked for the next message and hands the owner a copy of
 * the list whenever it changes. register() must come first, since openPicker() does nothing while
 * the launcher is null. Each picked Uri is then copied into cacheDir/chat_images under a random
 * name, and its absolute path is added, up to MAX_IMAGES. The action listener removes one path and
 * clear() empties the list, and both report the result the same way.
 */
package chatbase

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.io.File
import java.util.UUID

/**
 * The images that go with the next chat message: picked from the gallery, copied into the app's
 * cache, at most three.
 */
class ImageHandler(
    private val fragment: Fragment,
    private val onPathsUpdated: (List<String>) -> Unit,
) {
    private val images = ArrayList<String>()
    private var source = 0
    private var hasImages = false
    private var launcher: ActivityResultLauncher<String>? = null

    /** Must run before the fragment is started. */
    fun register() {
        launcher = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::onPicked) }
    }

    /**
     * Removing a path that is not held still reports the unchanged list.
     */
    fun getImageActionListener(): (String) -> Unit = { path ->
        images.remove(path)
        onPathsUpdated(images.toList())
    }

    fun setSource(id: Int) {
        source = id
    }

    fun getSource(): Int = source

    fun openPicker() {
        if (images.size < MAX_IMAGES) launcher?.launch("image/*")
    }

    fun addImage() = openPicker()

    fun setHasImages(hasImages: Boolean) {
        this.hasImages = hasImages
    }

    fun clear() {
        if (images.isEmpty()) return
        images.clear()
        onPathsUpdated(emptyList())
    }

    /**
     * Returns the held list itself, not a copy, so later adds and removes show through it.
     */
    fun getImages(): List<String> = images

    private fun onPicked(uri: Uri) {
        val context = fragment.context ?: return
        val dir = File(context.cacheDir, "chat_images").apply { mkdirs() }
        val file = File(dir, UUID.randomUUID().toString() + ".jpg")
        val copied = context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        if (copied == null || images.size >= MAX_IMAGES) return
        images.add(file.absolutePath)
        onPathsUpdated(images.toList())
    }

    companion object {
        const val MAX_IMAGES = 3
    }
}
