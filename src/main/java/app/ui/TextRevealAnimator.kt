/*
 * Reveals text appended to a TextView by fading in each new word, and handles a small Markdown
 * subset of [label](url) links and **bold**. animateTo compares the incoming string with the last
 * content it was given and finds where the visible, markup-stripped text starts to differ. It then
 * asks a ContentProcessor for the fully styled result and runs one 0-to-1 ValueAnimator whose
 * frames set a per-word alpha span through applyRevealFrame. currentText and animator are the
 * shared state; cancel clears both, so the next animateTo renders without animation.
 */
package app.ui

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat

class TextRevealAnimator {
    /**
     * The running reveal, replaced on each animated update and cleared by cancel.
     */
    private var animator: ValueAnimator? = null
    /**
     * Raw, still marked-up content from the last animateTo; an empty value makes the next call
     * render at once.
     */
    private var currentText: String = ""
    private val defaultConfig = AnimationConfig()
    private val processor = MarkdownProcessor()

    /**
     * Animate text changes with configurable options
     * @param textView Target TextView
     * @param newContent New text content
     * @param contentProcessor Optional custom content processor for markup handling
     * @param config Animation configuration
     */
    fun animateTo(
        textView: TextView,
        newContent: String,
        contentProcessor: ContentProcessor = processor,
        config: AnimationConfig = defaultConfig
    ) {
        // The first call after construction or cancel, or content that got shorter, is drawn at
        // once with no fade.
        if (currentText.isEmpty() || newContent.length < currentText.length) {
            currentText = newContent
            contentProcessor.render(newContent,textView)
            return
        }

        val commonPrefixLength = commonPrefixLength(currentText, newContent)
        // New content is at least as long and fully matches the current one, so it is identical
        // and nothing changes.
        if (commonPrefixLength == newContent.length) return

        // Get new content
        val newContentPart = newContent.substring(commonPrefixLength)
        if (newContentPart.isEmpty()) return

        // Stops the previous reveal so its update listener no longer overwrites the text set
        // below.
        animator?.cancel()

        // Bounds are measured on stripped text because that is what is displayed. Example: current
        // "**Hi" strips to "**Hi" while new "**Hi** there" strips to "Hi there", so the shared
        // prefix drops from 4 raw characters to 0 and all of "Hi there" fades in.
        val strippedCurrentText = contentProcessor.stripMarkup(currentText)
        val strippedNewText = contentProcessor.stripMarkup(newContent)

        // Calculate animation bounds
        val animationStart = commonPrefixLength(strippedCurrentText, strippedNewText)
        val animationEnd = strippedNewText.length

        // Build final styled text
        val finalStyledText = contentProcessor.buildStyledText(newContent,textView)
        val spannableText = SpannableString(finalStyledText)

        // Set initial state - make animated portion transparent
        if (animationStart < spannableText.length && animationEnd <= spannableText.length && animationStart < animationEnd) {
            spannableText.setSpan(
                ForegroundColorSpan(Color.argb(0, Color.red(textView.currentTextColor),
                    Color.green(textView.currentTextColor),
                    Color.blue(textView.currentTextColor))),
                animationStart,
                animationEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Shown now so the new part stays hidden until the first animation frame.
        textView.text = spannableText

        // Setup word boundaries for animation
        val animationLength = animationEnd - animationStart
        if (animationLength <= 0) {
            currentText = newContent
            return
        }

        // Leading whitespace would give an empty first item, which the filter drops.
        val wordsToAnimate = strippedNewText.substring(animationStart, animationEnd)
            .split(Regex("\\s+"))
            .filter { it.isNotEmpty() }

        // Only whitespace was added; the text is already shown above, so the content is recorded
        // without animating.
        if (wordsToAnimate.isEmpty()) {
            currentText = newContent
            return
        }

        // Calculate word positions
        var searchStart = animationStart
        // Each search starts after the previous match, so repeated words map to successive places:
        // "go go" at offset 10 gives (10,12) then (13,15). Words that are not found are dropped.
        val wordBoundaries = wordsToAnimate.mapNotNull { word ->
            val wordStart = strippedNewText.indexOf(word, searchStart)
            if (wordStart >= 0) {
                val wordEnd = wordStart + word.length
                searchStart = wordEnd
                Pair(wordStart, wordEnd)
            } else null
        }

        // Calculate animation duration
        val calculatedDuration = (wordsToAnimate.size * config.durationPerWord)
            .coerceAtLeast(config.minDuration)
            .coerceAtMost(config.maxDuration)

        // Create animator
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Word count times durationPerWord, held between minDuration and maxDuration: with the
            // defaults, 3 words give 240 ms, raised to 300, and 10 words give 800 ms, capped at
            // 600.
            duration = calculatedDuration
            interpolator = AccelerateDecelerateInterpolator()
            // Every frame starts from finalStyledText, not the hidden copy, so the per-word alpha
            // spans alone decide what is visible.
            addUpdateListener { animator ->
                applyRevealFrame(
                    finalStyledText,
                    wordBoundaries,
                    wordsToAnimate,
                    config,
                    calculatedDuration,
                    textView,
                    animator
                )
            }
            start()
        }

        // Set right away, so a call that arrives mid-reveal compares against this full target
        // rather than what is visible.
        currentText = newContent
    }

    /**
     * Word i of n fades from progress i/n to i/n plus wordAnimationDuration/calculatedDuration,
     * capped at 1, with smoothstep easing. Example: 5 words and 400 ms give word 2 the range 0.4
     * to 0.9; at progress 0.65 the local progress is 0.5, eased to 0.5, which gives alpha 127.
     * Progress is already shaped by the AccelerateDecelerateInterpolator.
     */
    private fun applyRevealFrame(
        spannableText: SpannableString,
        wordBoundaries: List<Pair<Int, Int>>,
        wordsToAnimate: List<String>,
        config: AnimationConfig,
        calculatedDuration: Long,
        textView: TextView,
        animator: ValueAnimator
    ) {
        val progress = animator.animatedValue as Float
        // A fresh copy on each frame keeps alpha spans from earlier frames from stacking.
        val currentSpannableText = SpannableString(spannableText)

        wordBoundaries.forEachIndexed { index, boundary ->
            val wordStart = boundary.first
            val wordEnd = boundary.second

            // Skip if boundaries don't match text length
            if (wordStart >= currentSpannableText.length || wordEnd > currentSpannableText.length) {
                return@forEachIndexed
            }

            val wordStartTime = index.toFloat() / wordsToAnimate.size.coerceAtLeast(1)
            val wordEndTime = wordStartTime +
                (config.wordAnimationDuration.toFloat() / calculatedDuration)

            // Calculate word progress using smooth easing
            val wordProgress = when {
                progress < wordStartTime -> 0f
                progress > wordEndTime.coerceAtMost(1f) -> 1f
                else -> {
                    val localProgress = (progress - wordStartTime) /
                        (wordEndTime
                            .coerceAtMost(1f) - wordStartTime)
                    localProgress * localProgress * (3 - 2 * localProgress) // Smooth easing
                }
            }

            // Apply color alpha
            currentSpannableText.setSpan(
                ForegroundColorSpan(
                    Color.argb(
                        (wordProgress * 255).toInt(),
                        Color.red(textView.currentTextColor),
                        Color.green(textView.currentTextColor),
                        Color.blue(textView.currentTextColor)
                    )
                ),
                wordStart,
                wordEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = currentSpannableText
    }

    /**
     * Counts the leading characters the two strings share: "abc" and "abd" give 2.
     */
    private fun commonPrefixLength(a: String, b: String): Int {
        val maxLength = minOf(a.length, b.length)
        var i = 0
        while (i < maxLength && a[i] == b[i]) i++
        return i
    }

    /**
     * Cancel any ongoing animation
     */
    fun cancel() {
        // Resets at once on the main thread; from any other thread the reset is posted to the main
        // looper and runs later, so this path never touches the animator off the main thread.
        if(Looper.myLooper()==Looper.getMainLooper()) {
            animator?.cancel()
            animator = null
            // Clearing currentText makes the next animateTo draw without a fade.
            currentText = ""
        }else {
            Handler(Looper.getMainLooper()).post {
                resetAnimation()
            }
        }

    }

    private fun resetAnimation() {
        animator?.cancel()
        animator = null
        currentText = ""
    }

    /**
     * Times in milliseconds, as used for ValueAnimator.duration; durationPerWord scales with the
     * word count, and wordAnimationDuration is the length of each word's own fade.
     */
    data class AnimationConfig(
        val minDuration: Long = 300,
        val maxDuration: Long = 600,
        val wordAnimationDuration: Long = 200,
        val durationPerWord: Long = 80
    )

    // Strategy pattern for content processing
    interface ContentProcessor {
        /**
         * Must return the same characters as the text of buildStyledText, because animateTo
         * applies offsets from one to the other.
         */
        fun stripMarkup(content: String): String
        fun buildStyledText(content: String, textView: TextView): SpannableString
        /**
         * Draws the content at once, without animation.
         */
        fun render(content: String, textView: TextView)
    }

    class MarkdownProcessor : ContentProcessor {
        /**
         * Links are replaced by their label before bold markers are removed, so "see [docs](u)
         * **now**" becomes "see docs now". Non-greedy groups end each match at the first closing
         * marker; an unclosed "**" stays in place.
         */
        override fun stripMarkup(content: String): String {
            return content
                .replace(Regex("\\[(.*?)]\\((.*?)\\)")) { it.groups[1]?.value ?: "" }
                .replace(Regex("\\*\\*(.*?)\\*\\*")) { it.groups[1]?.value ?: "" }
        }

        override fun buildStyledText(content: String, textView: TextView): SpannableString {
            // Remove markup
            val linkStrippedText = content
                .replace(Regex("\\[(.*?)]\\((.*?)\\)")) { it.groups[1]?.value ?: "" }
            val cleanedText = linkStrippedText
                .replace(Regex("\\*\\*(.*?)\\*\\*")) { it.groups[1]?.value ?: "" }

            // Create spannable text
            val spannableText = SpannableString(cleanedText)

            // Apply link formatting
            Regex("\\[(.*?)]\\((.*?)\\)").findAll(content).forEach { match ->
                val linkText = match.groups[1]?.value ?: return@forEach
                val url = match.groups[2]?.value ?: return@forEach
                // Spans go at the first occurrence of the label in the cleaned text, searching
                // from the start each time.
                val start = cleanedText.indexOf(linkText)
                val end = start + linkText.length

                if (start >= 0 && end <= cleanedText.length) {
                    spannableText.setSpan(
                        URLSpan(url),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Link styling puts a URLSpan, the holo_blue_light colour and an underline
                    // over the same range.
                    spannableText.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(textView.context, android.R.color.holo_blue_light)),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableText.setSpan(
                        UnderlineSpan(),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // Apply bold formatting
            Regex("\\*\\*(.*?)\\*\\*").findAll(linkStrippedText).forEach { match ->
                val boldText = match.groups[1]?.value ?: return@forEach
                // Bold matches come from linkStrippedText, so "**[a](u)**" is found once its link
                // is reduced to "a".
                val start = cleanedText.indexOf(boldText)
                val end = start + boldText.length

                if (start >= 0 && end <= cleanedText.length) {
                    // Bold markup is rendered as bold italic.
                    spannableText.setSpan(
                        StyleSpan(Typeface.BOLD_ITALIC),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return spannableText
        }
        override fun render(content: String,textView: TextView){
            textView.apply {
                text = buildStyledText(content,this)
            }
        }
    }
}
