/*
 * Makes a new rounded GradientDrawable on each call, filled with the resolved colour.
 */
package drawable

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat

/** Plain backgrounds in a theme colour. */
object DrawableUtils {
    /** A rounded rectangle filled with the colour resource's colour. */
    fun createBackground(context: Context, colorRes: Int): GradientDrawable = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, colorRes))
        // 16 dp in pixels, for example 48 at density 3.
        cornerRadius = 16 * context.resources.displayMetrics.density
    }
}
