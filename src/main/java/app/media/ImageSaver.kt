package app.media

import android.content.Context
import android.graphics.BitmapFactory
import app.ui.MediaPicker

/** Saves a made image to the app's album of created images. */
object ImageSaver {
    fun saveToGallery(context: Context, imagePath: String) {
        BitmapFactory.decodeFile(imagePath)?.let { MediaPicker.saveImage(context, it, "Created Images") }
    }
}
