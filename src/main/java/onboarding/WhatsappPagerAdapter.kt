/*
 * Gives a ViewPager2 a fixed two-page list: the integrate page built with the flow's flags, then
 * phone entry.
 */
package onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.register.PhoneEntryFragment

/** The WhatsApp flow's pages: how the integration works (with the flow's flags), then the phone number. */
class WhatsappPagerAdapter(
    activity: FragmentActivity,
    showSubscribeButton: Boolean,
    shouldShowRate: Boolean
) : FragmentStateAdapter(activity) {

    /**
     * Both fragments are created once, with the adapter, and createFragment returns them by
     * position. The list order is therefore the page order.
     */
    val pages: List<Fragment> = listOf(IntegrateFragment.newInstance(showSubscribeButton, shouldShowRate), PhoneEntryFragment())

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int) = pages[position]
}
