/*
 * Binds the review layout, fills its list from an endless adapter over the review strings and
 * hands both to a ReviewAnimator. The animator lives from view creation to view destruction.
 * onResume resets positions and starts the entry animations and scrolling; onPause cancels and
 * stops them; onDestroyView releases the animator and clears the field.
 */
package com.ixveto.app2024.android.ui.onboarding.review

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentReviewBinding
import app.res.Layouts
import com.ixveto.app2024.android.R

/** The last onboarding page: users' reviews in an endless auto-scrolling carousel, with hearts. */
class ReviewPage : Fragment(Layouts.fragment_review) {
    /**
     * Null outside the view's lifetime; every use goes through ?. so lifecycle calls without a
     * view do nothing.
     */
    private var animator: ReviewAnimator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DataBindingUtil.bind<FragmentReviewBinding>(view)!!
        val animator = ReviewAnimator(binding) {
            animator?.initHearts()
            animator?.startDrift()
        }
        this.animator = animator
        // List and adapter are attached once per view; resume and pause only restart and stop the
        // motion.
        animator.attach(binding.reviewList, ReviewAdapter(resources.getStringArray(R.array.onboarding_reviews)))
    }

    override fun onResume() {
        super.onResume()
        // Positions are reset first, so the entry animations start from the same place on every
        // resume.
        animator?.resetPositions()
        animator?.startEntryAnimationsThenHearts()
        animator?.start()
    }

    override fun onPause() {
        super.onPause()
        animator?.cancelAll()
        animator?.stop()
    }

    override fun onDestroyView() {
        // Released and cleared before super.onDestroyView, so nothing drives the animator once the
        // view is gone.
        animator?.release()
        animator = null
        super.onDestroyView()
    }

    /** Endless: position p shows review p % count. */
    private class ReviewAdapter(private val reviews: Array<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Int.MAX_VALUE items make the list practically endless. An empty array gives zero items,
         * so the modulo in onBindViewHolder never divides by zero.
         */
        override fun getItemCount() = if (reviews.isEmpty()) 0 else Int.MAX_VALUE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Converts dp to whole pixels, truncating: at density 2.75, 240 dp is 660 px and 16 dp
            // is 44 px.
            val px = { dp: Float -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, parent.resources.displayMetrics).toInt() }
            val text = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(px(240f), ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(px(16f), px(16f), px(16f), px(16f))
                setBackgroundResource(R.color.reviewBackground)
            }
            return object : RecyclerView.ViewHolder(text) {}
        }

        /**
         * Position p shows review p modulo the count: with 5 reviews, position 12 shows index 2.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = reviews[position % reviews.size]
        }
    }
}
