package app.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat

// region Height Animation Extensions
/**
 * Animates the height of a view from start to end value
 *
 * @param start Starting height (defaults to current height)
 * @param end Target height to animate to
 */
fun View.animateHeight(
    start: Int = measuredHeight,
    end: Int
) {
    // One LayoutParams instance is mutated each frame. Reassigning it makes the view request a new
    // layout.
    val initialParams = layoutParams
    val heightAnimator = ValueAnimator.ofInt(start, end).apply {
        addUpdateListener { animator ->
            applyAnimatedHeight(initialParams, animator.animatedValue as Int)
        }
    }
    // A one-child set whose 500 ms duration and interpolator apply to the height animator. The
    // default start, measuredHeight, is 0 before the first measure.
    AnimatorSet().apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = 500
        playTogether(heightAnimator)
        start()
    }
}

private fun View.applyAnimatedHeight(initialParams: ViewGroup.LayoutParams, animatedValue: Int) {
    initialParams.height = animatedValue
    this.layoutParams = initialParams
}
// endregion

// region Link Formatting Extensions
/**
 * Applies linkification to TextView with custom click listeners.
 *
 * @param fullText Complete text to display
 * @param clickableParts List of Pairs containing the text to linkify and its click callback
 * @param color Color resource ID for the links
 * @param underline Whether to underline the linked text
 */
fun TextView.linkifyText(
    fullText: String,
    clickableParts: List<Pair<String, (View) -> Unit>>,
    color: Int,
    underline: Boolean
) {
    val spannable = SpannableString(fullText)

    clickableParts.forEach { (clickableText, action) ->
        val startIndex = fullText.indexOf(clickableText)
        if (startIndex == -1) return@forEach
        val endIndex = startIndex + clickableText.length

        spannable.setSpan(
            createClickableSpan(action, color, underline),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    text = spannable
    // ClickableSpan only receives taps when this movement method is set.
    movementMethod = LinkMovementMethod.getInstance()
}

private fun TextView.createClickableSpan(
    action: View.() -> Unit,
    color: Int,
    underline: Boolean
) = object : ClickableSpan() {
    override fun onClick(widget: View) {
        action(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // color is a resource ID, resolved on each draw. super runs first, so its link paint is
        // then overridden.
        ds.color = ContextCompat.getColor(context, color)
        ds.isUnderlineText = underline
    }
}
// endregion

// region Click Listener Extensions
/**
 * Sets click listeners for multiple views
 *
 * @param onClicked Callback to execute when any view is clicked
 */
fun List<View>.setOnClickListeners(onClicked: () -> Unit) {
    // Every view shares one callback, and it is not told which view was clicked.
    forEach { view ->
        view.setOnClickListener { onClicked() }
    }
}
// endregion
