/*
 * Binds the page's inflated view through data binding and fills its assistant list with a
 * DiscoveryAdapter whose click handler does nothing, so the rows show but taps have no effect.
 */
package stepfour

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.FragmentAiAssistantsBinding
import app.discovery.adapters.DiscoveryAdapter
import app.res.Layouts

/** Onboarding page four: every assistant in one app, in the discovery's small rows. */
class StepFourPage : Fragment(Layouts.fragment_ai_assistants) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the view was not inflated from a data-binding layout.
        DataBindingUtil.bind<FragmentAiAssistantsBinding>(view)!!.assistantList.adapter = DiscoveryAdapter({})
    }
}
