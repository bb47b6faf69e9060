/*
 * Reacts to each page selection in the activity's onboarding pager by logging a one-time
 * completion event, showing or hiding the activity's close button, and swapping the root
 * background. The BooleanRef is shared with the activity that created this listener, so the
 * completion flag persists across calls. As a result the event is logged at most once per holder.
 */
package com.selvato

import onboarding.DrawableIds
import onboarding.WhatsappPagerAdapter
import app.register.PhoneEntryFragment
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import appcontext.AppContextHolder
import kotlin.jvm.internal.Ref
import analytics.Analytics

class PageChangeListener(
    private val tutorialCompleted: Ref.BooleanRef,
    private val adapter: WhatsappPagerAdapter,
    private val activity: WhatsappActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // Log the tutorial completion once, when the phone entry page is reached
        if (!tutorialCompleted.element && adapter.pages[position] is PhoneEntryFragment) {
            Analytics.get(AppContextHolder.context).logEvent("whatsapp_tutorial_completed", null)
            // Setting the shared flag here stops later visits to the phone entry page, including
            // swiping back and forth, from logging the event again.
            tutorialCompleted.element = true
        }


        // Show or hide the close button based on the showSubscribeButton value
        activity.binding.btnClose.visibility =
            if (position == 0 && (activity.config
                        ?.showSubscribeButton == true)
            ) View.VISIBLE else View.GONE

        // Positions 0 through 2 get drawables resolved against the activity, and any later page
        // falls back to a plain black fill. If ContextCompat.getDrawable returns null, the root
        // background is cleared.
        val pageBackground = when (position) {
            0 -> ContextCompat.getDrawable(
                activity,
                DrawableIds.firstPage
            )

            1 -> ContextCompat.getDrawable(
                activity,
                DrawableIds.firstPage
            )

            2 -> ContextCompat.getDrawable(
                activity,
                DrawableIds.thirdPage
            )

            else -> ColorDrawable(
                android.graphics.Color.BLACK
            )
        }
        activity.binding.root.background = pageBackground
    }
}
