/*
 * Builds the list by hand instead of through an adapter: the fragment's layout is bound, and one
 * item binding is inflated per string of the onboarding array.
 */
package stepthree

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.FragmentPotentialBinding
import app.databinding.ItemOnboardingPotentialBinding
import app.res.Layouts
import com.ixveto.app2024.android.R

/** Onboarding page three: what the user can do with it, one row a use. */
class StepThreePage : Fragment(Layouts.fragment_potential) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = DataBindingUtil.bind<FragmentPotentialBinding>(view)!!.potentialList
        for (text in resources.getStringArray(R.array.onboarding_potential_items)) {
            // Passing true attaches each row as it is inflated, so the rows follow the array's
            // order; an empty array leaves the list empty.
            ItemOnboardingPotentialBinding.inflate(layoutInflater, list, true).potentialText.text = text
        }
    }
}
