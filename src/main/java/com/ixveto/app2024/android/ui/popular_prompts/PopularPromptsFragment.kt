/*
 * Shows a list of popular prompts and a new-chat button, and turns a tapped prompt into navigation
 * to chat. onViewCreated wires the adapter and the button. A tap flows through onPromptSelected,
 * which defers navigation to the main activity's runWhenReady and logs an event.
 * navigateToChatWithPrompt then opens chat with the prompt's text as its first message.
 */
package com.ixveto.app2024.android.ui.popular_prompts

import analytics.Analytics
import app.databinding.FragmentPopularPromptsBinding as PopularPromptsBinding
import app.discovery.adapters.PromptAdapter
import app.res.Ids
import app.res.Layouts
import app.ui.assistant.AssistantBaseFragment
import appcontext.AppContextHolder
import com.bridavio.db.model.Discovery
import com.ixveto.app2024.android.activities.MainActivity
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController

class PopularPromptsFragment : AssistantBaseFragment(Layouts.fragmentPopularPrompts) {

    /**
     * The adapter hands back items as Any, so every item it reports must be a Discovery.Prompt or
     * the cast throws ClassCastException.
     */
    private val onPromptClick: (Any) -> Unit = { prompt ->
        onPromptSelected(prompt as Discovery.Prompt)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requiredBinding as PopularPromptsBinding).promptsList.adapter = PromptAdapter(
            view.context,
            onPromptClick,
            false
        )
        (requiredBinding as PopularPromptsBinding).newChatButton.setOnClickListener {
            navigateToNewChat(it)
        }
    }

    /**
     * Pops back with navigateUp instead of opening a fresh chat destination.
     */
    private fun navigateToNewChat(view: View) {
        findNavController().navigateUp()
    }

    private fun onPromptSelected(prompt: Discovery.Prompt) {
        // Navigation happens only inside the runWhenReady callback. When mainActivity is null,
        // nothing navigates, but the event below is still logged.
        mainActivity?.runWhenReady {
            navigateToChatWithPrompt(prompt)
        }
        Analytics.get(AppContextHolder.context).logEvent("popular_prompts_prompt_selected", null)
    }

    /**
     * prompt.text is a string resource id, so getString turns it into the message text. Only
     * initialMessage is set; every other chat argument keeps its createAction default.
     */
    private fun navigateToChatWithPrompt(prompt: Discovery.Prompt) {
        navigateTo(
            Ids.popularPromptsFragment,
            PopularPromptsFragmentDirections.createAction(
                initialMessage = getString(prompt.text)
            )
        )
    }
}
