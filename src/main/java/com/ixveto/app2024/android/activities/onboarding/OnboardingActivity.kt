/*
 * Hosts the onboarding flow. It inflates one view binding, gives the base class that binding's
 * continue button and root view, and fills the content pager after the base onCreate has run. The
 * pager gets the adapter from pageAdapter(), and the pages property lists five page objects in a
 * fixed order.
 */
package com.ixveto.app2024.android.activities.onboarding

import android.os.Bundle
import android.view.View
import app.res.Drawables
import base.BaseOnboardingActivity
import com.ixveto.app2024.android.ui.onboarding.review.ReviewPage
import com.ixveto.app2024.android.ui.onboarding.use_case.UseCasePage
import databinding.ActivityOnboardingBinding
import app.onboarding.OnboardingFragment
import stepfour.StepFourPage
import stepthree.StepThreePage

class OnboardingActivity : BaseOnboardingActivity() {

    /**
     * lazy gives every getter the same binding, so continueView, rootView, contentView and the
     * pager all belong to one view tree, inflated on first access.
     */
    private val binding by lazy {
        ActivityOnboardingBinding.inflate(layoutInflater)
    }

    override val continueView: View
        get() = binding.btnContinue

    override val rootView: View
        get() = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first use of binding here inflates the layout, after super.onCreate has finished.
        binding.contentPager.setPages(pageAdapter())
    }

    /**
     * Each read builds a new list of new page objects, so two reads never share instances.
     */
    override val pages: List<Any?>
        get() = listOf(
            OnboardingFragment(),
            UseCasePage(),
            StepThreePage(),
            StepFourPage(),
            ReviewPage(),
        )

    /**
     * Returns the same view as rootView, which is the binding's root.
     */
    override val contentView: View?
        get() = rootView

    override fun layoutRes(): Int {
        return Drawables.onboardingDrawable
    }
}
