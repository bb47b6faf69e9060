/*
 * Loads a drawable and tints it with the colour resource, replacing the colour's alpha.
 */
package graphics

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/** Backgrounds tinted in an assistant's colour. */
object BackgroundHelper {
    /** The drawable in the colour resource's colour at the given alpha (0–255). */
    fun createTintedDrawable(context: Context, drawableRes: Int, colorRes: Int, alpha: Int = 70): Drawable? =
        ContextCompat.getDrawable(context, drawableRes)?.mutate()?.apply {
            // mutate comes first, so the tint does not reach other users of the same resource. The
            // default alpha of 70 out of 255 is about 27% opaque.
            setTint(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, colorRes), alpha))
        }
}
