package onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.register.PhoneEntryFragment
import waires.WaiLayoutIds

/** The WhatsApp flow's pages: how the integration works, then the phone number. */
class WhatsappPagerAdapter(
    activity: FragmentActivity,
    showSubscribeButton: Boolean,
    shouldShowRate: Boolean
) : FragmentStateAdapter(activity) {

    val pages: List<Fragment> = listOf(Fragment(WaiLayoutIds.wai_fragment_integrate), PhoneEntryFragment())

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int) = pages[position]
}
