package app.media

import android.content.Context
import sharing.ImageShare

/** Offers the image to the apps that take a picture, under the chooser title given. */
fun shareImage(context: Context, imagePath: String, title: String) = ImageShare.share(context, imagePath, title)
