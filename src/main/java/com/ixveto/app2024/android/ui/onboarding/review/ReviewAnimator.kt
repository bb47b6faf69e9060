/*
 * Drives the motion of an onboarding review screen: an auto-advancing horizontal RecyclerView
 * carousel with depth scaling, a staggered pop-in of nine header views, and a continuous
 * orbit-plus-jitter drift of four heart views. attach sets up the list and posts a jump near
 * position Int.MAX_VALUE / 2, then starts a main-looper Handler loop that smooth-scrolls one item
 * at a time. Scroll and touch listeners stop that loop while the user drags and restart it when
 * the list goes idle. resetPositions parks the views off-screen at zero scale, and
 * startEntryAnimationsThenHearts animates them back, then calls the callback. initHearts must fill
 * heartSpecs before startDrift has anything to move, and methods that need sizes wait for one
 * layout pass when the root is not laid out yet.
 */
package com.ixveto.app2024.android.ui.onboarding.review

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.databinding.FragmentReviewBinding as ReviewLayoutBinding
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * Handles all animation logic for the onboarding review screen.
 * Supports: auto-scrolling carousel, entry animations, floating hearts.
 */
class ReviewAnimator(private val binding: ReviewLayoutBinding, private val onEntryAnimationsEnd: () -> Unit) {
    /**
     * Set by attach and cleared by release; while it is null the runnable returns before
     * rescheduling, so the loop dies out.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * A main-looper handler keeps the scroll steps on the UI thread; stop clears it with a null
     * token, which removes every callback and message it holds.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Delay in ms between carousel steps; attach replaces this default with its own durationMs.
     */
    private var duration: Long = 1000
    /**
     * Stops start from posting the runnable twice; the runnable only reschedules itself while this
     * is true, so stop also ends a loop that is mid-step.
     */
    private var running = false
    /**
     * Advances the carousel by one item per tick, measured from whatever item is at the start of
     * the viewport right now rather than from a stored counter.
     */
    private val scrollRunnable = object : Runnable {
        override fun run() {
            val rv = recyclerView ?: return
            val lm = rv.layoutManager as? LinearLayoutManager ?: return
            val firstVisible = lm.findFirstCompletelyVisibleItemPosition()
            // While a snap or scroll leaves no item fully visible, the first partly visible item
            // stands in.
            val current = if (firstVisible == RecyclerView.NO_POSITION) lm.findFirstVisibleItemPosition() else firstVisible
            // If both lookups return NO_POSITION (-1), for example with no children, the target
            // becomes -1 + 1 = 0.
            val targetPosition = (current + 1).coerceAtLeast(0)
            rv.smoothScrollToPosition(targetPosition)
            if (running) {
                handler.postDelayed(this, duration)
            }
        }
    }
    /**
     * Scales every attached child by how far its horizontal center is from the list center, capped
     * at 60% of the list width. Example: width 1000 gives center 500 and cap 600; a child centered
     * at 200 is 300 away, so normalized is 0.5, scale is 0.925 and translationZ is 5. A centered
     * child gets scale 1 and Z 10, and one 600 or more away gets 0.85 and Z 0.
     */
    private fun applyDepthScale(recycler: RecyclerView) {
        val rvCenterX = recycler.width / 2f
        val maxDistance = recycler.width * 0.6f
        val childCount = recycler.childCount
        for (i in 0 until childCount) {
            val child = recycler.getChildAt(i)
            val childCenterX = (child.left + child.right) / 2f
            val distance = abs(rvCenterX - childCenterX)
            val normalized = min(maxDistance, distance) / maxDistance // 0..1
            val scale = 1f - (1f - 0.85f) * normalized
            child.scaleX = scale
            child.scaleY = scale
            // Raise children closer to the center
            child.translationZ = (1f - normalized) * 10f
        }
    }

    /**
     * Entry sets are kept here only so cancelAll can cancel them; each entry call adds one and
     * only cancelAll empties the list.
     */
    private val animatorSets = mutableListOf<Animator>()
    private var driftAnimator: ValueAnimator? = null
    /**
     * Drift parameters for one heart. The anchor is the view's x/y when the spec was built,
     * distances are in px, omega is in radians per second of elapsed time, and the phases are in
     * radians. The fields are var so randomizeHearts can rewrite them in place.
     */
    private data class HeartSpec(
        val view: View,
        var anchorX: Float = 0f,
        var anchorY: Float = 0f,
        var baseRadiusPx: Float = 0f,
        var driftMaxPx: Float = 0f,
        var omega: Float = 0.8f,
        var phase: Float = 0f,
        var phaseDrift: Float = 0f,
        // Organic jitter parameters
        var jitterAmpPx: Float = 0f,
        var jitterFreqX: Float = 0.3f,
        var jitterFreqY: Float = 0.27f
    )
    /**
     * Filled by initHearts in heartViews order; startDrift relies on index i here matching index i
     * of its per-frame scratch list.
     */
    private val heartSpecs = mutableListOf<HeartSpec>()
    /**
     * The fixed seed gives every instance the same sequence of values; repeated initHearts or
     * randomizeHearts calls still differ because the sequence keeps advancing.
     */
    private val random = Random(42)

    private val accelerateInterpolator = AccelerateDecelerateInterpolator()
    private val overshootInterpolator = OvershootInterpolator(1.5f)

    /**
     * Converts dp to px with the root's display metrics; at density 2.0, 24 dp becomes 48 px.
     */
    private fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        binding.root.resources.displayMetrics
    )

    /**
     * Jumps, without animation, to a position near Int.MAX_VALUE / 2 rounded down to a multiple of
     * itemCount. Example: 1073741823 with 5 items has offset 3, so the target is 1073741820, whose
     * index modulo 5 is 0. An empty adapter returns without scrolling.
     */
    private fun scrollToMiddle(adapter: RecyclerView.Adapter<*>, recycler: RecyclerView) {
        val itemCount = adapter.itemCount.takeIf { it > 0 } ?: return
        val middleIndex = Int.MAX_VALUE / 2
        val offset = middleIndex % itemCount // Keep aligned with the logical order start
        val targetPosition = middleIndex - offset
        (recycler.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(targetPosition, 0)
        applyDepthScale(recycler)
    }

    /**
     * Posted by attach after the middle jump, so scaling and the first timed step happen once that
     * jump is queued.
     */
    private fun applyDepthAndStart(recycler: RecyclerView) {
        applyDepthScale(recycler)
        start()
    }

    /**
     * Adds sines at relative frequencies 1, 1.7 and 2.3 to get an irregular wobble, then divides
     * by the amplitude sum 1.83 so the result stays within -1..1. Example: t = π/2 gives raw ≈ 1 +
     * 0.227 - 0.150 = 1.077, which returns ≈ 0.59.
     */
    private fun heartbeatCurve(t: Float): Float {
        val raw = (sin(t.toDouble()) + 0.5 * sin(t * 1.7) + 0.33 * sin(t * 2.3)).toFloat()
        // Normalize to [-1, 1] by dividing by sum of amplitudes
        val norm = 1.0f + 0.5f + 0.33f
        return (raw / norm).coerceIn(-1f, 1f)
    }

    /**
     * Does nothing while already running; the first step fires one duration later, not at once.
     */
    fun start() {
        if (running) return
        running = true
        handler.postDelayed(scrollRunnable, duration)
    }

    /**
     * Cancels any earlier drift and zeroes heart translations first, then does nothing if
     * heartSpecs is empty. So initHearts must have finished, including its deferred layout path,
     * before this is called.
     */
    fun startDrift() {
        resetDrift()
        if (heartSpecs.isEmpty()) return

        // Positions come from wall-clock uptime in seconds since this call, not from the
        // animator's fraction, so the motion speed does not depend on the animator's duration.
        val startUptime = SystemClock.uptimeMillis()
        val minCollisionDistancePx = dpToPx(24f)

        driftAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            // The huge duration and INFINITE repeat only keep update callbacks coming every frame;
            // the 0..1 value is never read.
            duration = Long.MAX_VALUE
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val t = (SystemClock.uptimeMillis() - startUptime) / 1000f
                // A fresh list each frame holds the computed positions, in the same parent
                // coordinates as the anchors, before any corrections.
                val scratch = ArrayList<PointF>(heartSpecs.size)
                for (spec in heartSpecs) {
                    val theta = spec.omega * t + spec.phase
                    val jx = heartbeatCurve(spec.jitterFreqX * t + spec.phase) * spec.jitterAmpPx
                    val jy = heartbeatCurve(spec.jitterFreqY * t + spec.phase * 1.3f) * spec.jitterAmpPx
                    // A slow radius "breathing" at rate 0.15, mapped to 0..1. Example: base 12 dp,
                    // driftMax 10 dp and u = 0 give normalized 0.5 and a radius of 17 dp.
                    val u = heartbeatCurve(0.15f * t + spec.phaseDrift)
                    val normalized = (u + 1f) * 0.5f
                    val radius = spec.baseRadiusPx + normalized * spec.driftMaxPx
                    val x = spec.anchorX + radius * cos(theta) + jx
                    val y = spec.anchorY + radius * sin(theta) + jy
                    scratch.add(PointF(x, y))
                }
                // Simple pairwise collision push to avoid hearts overlapping
                for (i in 0 until scratch.size) {
                    for (j in i + 1 until scratch.size) {
                        var dx = scratch[j].x - scratch[i].x
                        var dy = scratch[j].y - scratch[i].y
                        val dist2 = dx * dx + dy * dy
                        if (dist2 < minCollisionDistancePx * minCollisionDistancePx) {
                            // Clamping to 1 keeps the normalization from dividing by zero when two
                            // hearts coincide.
                            val dist = max(1f, sqrt(dist2))
                            val push = (minCollisionDistancePx - dist) / 2f
                            val nx = dx / dist
                            val ny = dy / dist
                            dx = nx * push
                            dy = ny * push
                            scratch[i].x -= dx
                            scratch[i].y -= dy
                            scratch[j].x += dx
                            scratch[j].y += dy
                        }
                    }
                }
                // Keep hearts away from the icon
                val centerX = binding.imgIcon.x + binding.imgIcon.width / 2f
                val centerY = binding.imgIcon.y + binding.imgIcon.height / 2f
                val avoidRadius = dpToPx(56f)

                // For each heart, the ring clamp runs before the icon push, so the push can move a
                // heart back past its ring limit for that frame.
                for (i in heartSpecs.indices) {
                    val p = scratch[i]
                    // Soft ring constraint around anchor
                    val dxA = p.x - heartSpecs[i].anchorX
                    val dyA = p.y - heartSpecs[i].anchorY
                    val distA2 = dxA * dxA + dyA * dyA
                    // Holds the plain maximum radius, not its square; it is squared only for the
                    // comparison below.
                    val maxRadius2 = (heartSpecs[i].baseRadiusPx + heartSpecs[i].driftMaxPx)
                    if (distA2 > maxRadius2 * maxRadius2) {
                        // Pulls an out-of-range heart to 94% of the maximum radius along the same
                        // direction. Example: max 20 px and distance 25 give a scale of 0.752,
                        // moving it to 18.8 px from the anchor.
                        val correctionScale = (maxRadius2 / max(1f, sqrt(distA2))) * 0.94f
                        p.x = heartSpecs[i].anchorX + dxA * correctionScale
                        p.y = heartSpecs[i].anchorY + dyA * correctionScale
                    }

                    // Avoid the icon region
                    val dx = p.x - centerX
                    val dy = p.y - centerY
                    val dist2 = dx * dx + dy * dy
                    // A heart inside the icon circle is pushed straight out to exactly avoidRadius
                    // from the icon center.
                    if (dist2 < avoidRadius * avoidRadius) {
                        val dist = max(1f, sqrt(dist2))
                        val push = (avoidRadius - dist)
                        p.x += dx / dist * push
                        p.y += dy / dist * push
                    }
                }

                // Writes positions as translations, that is offsets from each heart's anchor.
                for (i in heartSpecs.indices) {
                    val spec = heartSpecs[i]
                    val p = scratch[i]
                    spec.view.translationX = p.x - spec.anchorX
                    spec.view.translationY = p.y - spec.anchorY
                }
            }
            start()
        }
    }

    /**
     * Slides nine views from their current translationX to 0 and pops their scale 0 → 1.5 → 1,
     * each card starting 40 ms after the previous one. onEntryAnimationsEnd runs when the whole
     * group ends. The last card starts at 8 × 40 = 320 ms and its 310 ms scale ends around 630 ms.
     */
    fun startEntryAnimationsThenHearts() {
        val cards = listOf(
            binding.imgIcon,
            binding.txtOne,
            binding.txtAppName,
            binding.imgStars,
            binding.txtRatings,
            binding.imgHeart1,
            binding.imgHeart2,
            binding.imgHeart3,
            binding.imgHeart4,
        )

        // If the root has no valid layout yet, the same animation is built inside a one-shot
        // layout listener that removes itself on its first callback. Until then nothing is added
        // to animatorSets.
        if (!binding.root.isLaidOut || binding.root.isLayoutRequested) {
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    binding.root.removeOnLayoutChangeListener(this)
                    val liveCards = listOf(
                        binding.imgIcon,
                        binding.txtOne,
                        binding.txtAppName,
                        binding.imgStars,
                        binding.txtRatings,
                        binding.imgHeart1,
                        binding.imgHeart2,
                        binding.imgHeart3,
                        binding.imgHeart4,
                    )
                    val parallelSetLive = AnimatorSet()
                    val animsLive = mutableListOf<Animator>()
                    val durationLive = 260L
                    val glowTransformsDurationLive = 310L
                    var indexLive = 0
                    for (card in liveCards) {
                        // Cancels any ViewPropertyAnimator on the card so it cannot fight the
                        // ObjectAnimators over the same properties.
                        card.animate().cancel()
                        val cardSet = AnimatorSet()
                        val tr = ObjectAnimator.ofFloat(card, View.TRANSLATION_X, card.translationX, 0f)
                            .setDuration(durationLive)
                        val sx = ObjectAnimator.ofFloat(card, View.SCALE_X, 0f, 1.5f, 1f)
                            .setDuration(glowTransformsDurationLive)
                        val sy = ObjectAnimator.ofFloat(card, View.SCALE_Y, 0f, 1.5f, 1f)
                            .setDuration(glowTransformsDurationLive)
                        cardSet.playTogether(tr, sx, sy)
                        cardSet.interpolator = accelerateInterpolator
                        cardSet.startDelay = indexLive * 40L
                        animsLive.add(cardSet)
                        indexLive++
                    }
                    parallelSetLive.playTogether(animsLive)
                    val entrySequenceLive = AnimatorSet()
                    // A single-child sequential wrapper gives one animator whose end event follows
                    // the whole staggered group.
                    entrySequenceLive.playSequentially(parallelSetLive)
                    entrySequenceLive.addListener(object : android.animation.Animator.AnimatorListener {
                        override fun onAnimationStart(animation: android.animation.Animator) {}
                        // Animator.cancel also delivers onAnimationEnd, so cancelAll on a running
                        // entry still triggers this callback.
                        override fun onAnimationEnd(animation: android.animation.Animator) { onEntryAnimationsEnd() }
                        override fun onAnimationCancel(animation: android.animation.Animator) {}
                        override fun onAnimationRepeat(animation: android.animation.Animator) {}
                    })
                    entrySequenceLive.start()
                    animatorSets.add(entrySequenceLive)
                }
            })
            return
        }

        // Prepare parallel entry animations for all cards
        val parallelSet = AnimatorSet()
        val anims = mutableListOf<Animator>()

        // Per-card slide and scale durations
        val total = 260L
        val glowTransformsDuration = 310L

        var index = 0
        for (card in cards) {
            // stop unfinished position/scale animations to maintain uniform pop
            card.animate().cancel()

            val cardSet = AnimatorSet()
            // Starts from the current translationX, which after resetPositions is the off-left
            // offset, so cards slide in from the left.
            val tr = ObjectAnimator.ofFloat(card, View.TRANSLATION_X, card.translationX, 0f).setDuration(total)
            val sx = ObjectAnimator.ofFloat(card, View.SCALE_X, 0f, 1.5f, 1f).setDuration(glowTransformsDuration)
            val sy = ObjectAnimator.ofFloat(card, View.SCALE_Y, 0f, 1.5f, 1f).setDuration(glowTransformsDuration)
            cardSet.playTogether(tr, sx, sy)
            cardSet.interpolator = accelerateInterpolator
            // Stagger per card: index 0 starts at 0 ms, index 1 at 40 ms, and so on.
            cardSet.startDelay = (index * 40L)
            anims.add(cardSet)
            index++
        }
        parallelSet.playTogether(anims)

        // Notify when the entry animation ends
        val entrySequence = AnimatorSet()
        entrySequence.playSequentially(parallelSet)
        // Same end behavior as the deferred path: cancelling also reaches onAnimationEnd and runs
        // the callback.
        entrySequence.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) { onEntryAnimationsEnd() }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })

        entrySequence.start()
        // Tracked so cancelAll can stop it.
        animatorSets.add(entrySequence)
    }

    /**
     * Clears every pending message on this handler; in this class that is only scroll steps.
     */
    fun stop() {
        running = false
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Ends the drift and snaps every heart back to zero translation; with no drift running only
     * the translations change.
     */
    fun resetDrift() {
        driftAnimator?.cancel()
        driftAnimator = null
        for (spec in heartSpecs) {
            spec.view.translationX = 0f
            spec.view.translationY = 0f
        }
    }

    /**
     * The listeners added by attach stay on the RecyclerView; if they call start later, the
     * runnable finds recyclerView null and exits without rescheduling.
     */
    fun release() {
        stop()
        recyclerView = null
    }

    /**
     * Stops entry sets (which fires onEntryAnimationsEnd through onAnimationEnd), the drift and
     * any view property animators, but leaves the carousel loop running.
     */
    fun cancelAll() {
        for (set in animatorSets) set.cancel()
        animatorSets.clear()
        resetDrift()
        // Cancel pending view property animations
        val allCards = listOf(
            binding.imgIcon, binding.imgHeart1, binding.imgHeart2, binding.imgHeart3, binding.imgHeart4,
            binding.txtOne, binding.txtAppName, binding.imgStars, binding.txtRatings
        )
        for (card in allCards) {
            card.animate().cancel()
        }
    }

    // Prepare heart drift specs from the current heart positions
    fun initHearts() {
        // Builds one spec per heart view from its current x/y, waiting for one layout first if
        // sizes are not valid. Ranges: base radius 8–20 dp, omega 0.6–1.0 rad/s, phases 0–2π,
        // jitter frequencies 0.2–0.5. Example: omega 0.6 completes an orbit in about 2π / 0.6 ≈
        // 10.5 s.
        if (!binding.root.isLaidOut || binding.root.isLayoutRequested) {
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    binding.root.removeOnLayoutChangeListener(this)
                    heartSpecs.clear()

                    val heartViews = listOf(binding.imgHeart1, binding.imgHeart2, binding.imgHeart3, binding.imgHeart4)
                    for (v in heartViews) {
                        val ax = v.x
                        val ay = v.y
                        // nextInt(13) returns 0..12, so the base radius spans 8–20 dp.
                        val baseRadius = dpToPx(8f + random.nextInt(13))
                        val driftMax = dpToPx(10f)
                        val omega = 0.6f + random.nextFloat() * 0.4f
                        val phase = random.nextFloat() * (2f * PI.toFloat())
                        val phaseDrift = random.nextFloat() * (2f * PI.toFloat())
                        val jitterAmp = dpToPx(6f + random.nextInt(4)) // 6–9 dp
                        val spec = HeartSpec(v, ax, ay, baseRadius, driftMax, omega, phase, phaseDrift, jitterAmp)
                        spec.jitterFreqX = 0.2f + random.nextFloat() * 0.3f
                        spec.jitterFreqY = 0.2f + random.nextFloat() * 0.3f
                        heartSpecs.add(spec)
                    }
                }
            })
            return
        }

        // Clearing first stops repeat calls from stacking duplicate specs for the same views.
        heartSpecs.clear()

        val heartViews = listOf(binding.imgHeart1, binding.imgHeart2, binding.imgHeart3, binding.imgHeart4)
        for (v in heartViews) {
            val ax = v.x
            val ay = v.y
            val baseRadius = dpToPx(8f + random.nextInt(13))
            val driftMax = dpToPx(10f)
            val omega = 0.6f + random.nextFloat() * 0.4f
            val phase = random.nextFloat() * (2f * PI.toFloat())
            val phaseDrift = random.nextFloat() * (2f * PI.toFloat())
            val jitterAmp = dpToPx(6f + random.nextInt(4)) // 6–9 dp
            val spec = HeartSpec(v, ax, ay, baseRadius, driftMax, omega, phase, phaseDrift, jitterAmp)
            spec.jitterFreqX = 0.2f + random.nextFloat() * 0.3f
            spec.jitterFreqY = 0.2f + random.nextFloat() * 0.3f
            heartSpecs.add(spec)
        }
    }

    /**
     * Redraws every parameter except the view and anchor from the same ranges as initHearts. A
     * running drift reads the specs each frame, so the new values apply on the next frame.
     */
    fun randomizeHearts() {
        for (spec in heartSpecs) {
            spec.phase = random.nextFloat() * (2f * PI.toFloat())
            spec.phaseDrift = random.nextFloat() * (2f * PI.toFloat())
            spec.omega = 0.6f + random.nextFloat() * 0.4f
            spec.baseRadiusPx = dpToPx(8f + random.nextInt(13))
            spec.driftMaxPx = dpToPx(10f)
            spec.jitterAmpPx = dpToPx(6f + random.nextInt(4))
            spec.jitterFreqX = 0.2f + random.nextFloat() * 0.3f
            spec.jitterFreqY = 0.2f + random.nextFloat() * 0.3f
        }
    }

    /**
     * Parks all nine views off the left edge at zero scale and full alpha, ready for the entry
     * slide, waiting for one layout if needed. Views held in heartSpecs end with zero translation,
     * because the second loop runs after the first; they keep zero scale.
     */
    fun resetPositions() {
        // Ensure layout size is available
        if (!binding.root.isLaidOut || binding.root.isLayoutRequested) {
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    binding.root.removeOnLayoutChangeListener(this)
                    val allCards = listOf(
                        binding.imgIcon,
                        binding.imgHeart1,
                        binding.imgHeart2,
                        binding.imgHeart3,
                        binding.imgHeart4,
                        binding.txtOne,
                        binding.txtAppName,
                        binding.imgStars,
                        binding.txtRatings
                    )
                    val screenW = binding.root.width.toFloat()
                    val safeMargin = dpToPx(48f) // little extra to ensure offscreen
                    // Example: a 1080 px width at density 2.625 gives a 126 px margin, so offLeft
                    // is -1206 px.
                    val offLeft = -(screenW + safeMargin)
                    for (card in allCards) {
                        card.animate().cancel()
                        card.translationX = offLeft
                        card.translationY = 0f
                        card.scaleX = 0.0f
                        card.scaleY = 0.0f
                        card.alpha = 1f
                    }
                    for (spec in heartSpecs) {
                        spec.view.translationX = 0f
                        spec.view.translationY = 0f
                    }
                }
            })
            return
        }

        val allCards = listOf(
            binding.imgIcon,
            binding.imgHeart1,
            binding.imgHeart2,
            binding.imgHeart3,
            binding.imgHeart4,
            binding.txtOne,
            binding.txtAppName,
            binding.imgStars,
            binding.txtRatings
        )
        val screenW = binding.root.width.toFloat()
        val safeMargin = dpToPx(48f) // little extra to ensure offscreen
        val offLeft = -(screenW + safeMargin)
        for (card in allCards) {
            card.animate().cancel()
            card.translationX = offLeft
            card.translationY = 0f
            card.scaleX = 0.0f
            card.scaleY = 0.0f
            card.alpha = 1f
        }
        for (spec in heartSpecs) {
            spec.view.translationX = 0f
            spec.view.translationY = 0f
        }
    }

    /**
     * Records the list and step delay and forces a horizontal LinearLayoutManager, creating one if
     * the list has none. It sets the adapter and optionally a snap helper, then posts the middle
     * jump followed by the first depth pass and timer start; the two posts run in that order.
     */
    fun attach(rv: RecyclerView, adapter: RecyclerView.Adapter<*>, snap: Boolean = true, durationMs: Long = 2000) {
        recyclerView = rv
        duration = durationMs
        // Ensure horizontal scrolling and infinite wrap
        val lm = (rv.layoutManager as? LinearLayoutManager)
            ?: LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false).also {
                rv.layoutManager = it
            }
        lm.orientation = RecyclerView.HORIZONTAL
        rv.adapter = adapter
        if (snap) {
            LinearSnapHelper().attachToRecyclerView(rv)
        }
        // Posted so the jump runs after the adapter change has been queued rather than mid-setup.
        rv.post { scrollToMiddle(adapter, rv) }
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                // Rescales children on every scroll delta so the depth effect follows the motion.
                applyDepthScale(rv)
            }

            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                // smoothScrollToPosition in the runnable puts the list in SETTLING, which calls
                // stop; IDLE then calls start again. So each next step is timed from the end of
                // the previous scroll.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        applyDepthScale(rv)
                        start()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> stop()
                }
            }
        })
        rv.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Returns false so touches still reach the list; a finger down pauses the loop, and
            // lifting or cancelling resumes it.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> stop()
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> start()
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        // Runs after the middle-jump post, so scaling and the timer apply to the recentered list.
        rv.post { applyDepthAndStart(rv) }
    }
}
