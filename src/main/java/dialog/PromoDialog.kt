/*
 * Builds and shows an AlertDialog from a Config holding an optional title and an image resource.
 * Builder.show creates the dialog object and shows it in one step, returning the AlertDialog.
 */
package dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.ixveto.app2024.android.R

/**
 * The dialog the main screen opens on back: its image and title (the app's name by default), with
 * a choice to stay or to leave the app.
 */
class PromoDialog private constructor(private val context: Context, private val config: Config) {

    data class Config(val title: String?, val imageRes: Int)

    class Builder(private val context: Context) {
        /**
         * Defaults are no title, so the string resource is used, and image 0, so no image is set.
         */
        private var config = Config(null, 0)

        fun setConfig(config: Config): Builder {
            this.config = config
            return this
        }

        fun show(): AlertDialog = PromoDialog(context, config).show()
    }

    private fun show(): AlertDialog {
        val image = ImageView(context).apply {
            id = R.id.promoImage
            // 0 means no image; the view is still added, empty.
            if (config.imageRes != 0) setImageResource(config.imageRes)
            adjustViewBounds = true
        }
        // Stay only closes the dialog. Leave finishes the context only when it is an Activity and
        // otherwise just closes.
        return AlertDialog.Builder(context)
            .setTitle(config.title ?: context.getString(R.string.promo_title))
            .setView(image)
            .setPositiveButton(R.string.promo_stay, null)
            .setNegativeButton(R.string.promo_leave) { _, _ -> (context as? Activity)?.finish() }
            .show()
    }
}
