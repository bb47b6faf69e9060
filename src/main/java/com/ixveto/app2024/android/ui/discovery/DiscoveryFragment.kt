/*
 * Shows the discovery screen with a popular list and a category list. A click in the popular list
 * switches the content of the category list, and a click in the category list launches an
 * assistant. Both click paths log an analytics event whose name comes from the lowercased name of
 * the clicked item. The start-chat button navigates through the discovery directions. The
 * subscribe button opens a paywall, and its result sets whether a card is shown.
 */
package com.ixveto.app2024.android.ui.discovery

import android.os.Bundle
import android.view.View
import app.res.Ids
import app.res.Layouts
import app.databinding.FragmentDiscoveryBinding
import app.discovery.adapters.BaseDiscoveryAdapter
import app.ui.assistant.AssistantBaseFragment
import adapters.DiscoveryCategoryAdapter
import adapters.DiscoveryPopularAdapter
import com.bridavio.db.model.Discovery
import com.bridavio.premium.PremiumPaywallFragment
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import base.SubscriptionDialog

class DiscoveryFragment: AssistantBaseFragment(Layouts.fragment_discovery) {
    private val discoveryClickHandler: (Discovery) -> Unit = { discovery: Discovery ->
        handleDiscoveryClick(discovery)
    }

    private val assistantClickHandler: (Discovery.DiscoveryType) -> Unit =
        { assistant: Discovery.DiscoveryType ->
            handleAssistantClick(assistant)
        }

    /**
     * This adapter is a field because handleDiscoveryClick updates it as well.
     * assistantClickHandler is declared above it, so that handler is already set when the adapter
     * is constructed.
     */
    private val categoryAdapter = DiscoveryCategoryAdapter(assistantClickHandler)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requiredBinding as FragmentDiscoveryBinding

        val popularAdapter = DiscoveryPopularAdapter(discoveryClickHandler)
        // Resets the selectedPosition shared on the adapter base class to 0 each time the view is
        // created, before the lists are attached.
        BaseDiscoveryAdapter.selectedPosition = 0

        binding.popularList.adapter = popularAdapter
        binding.categoryList.adapter = categoryAdapter

        // The category list starts on Discovery.POPULAR.
        categoryAdapter.showCategory(Discovery.POPULAR)

        binding.startChatButton.setOnClickListener(::onStartChatClick)
        binding.subscribeButton.setOnClickListener(::onSubscribeClick)
    }

    private fun handleAssistantClick(assistant: Discovery.DiscoveryType) {
        val mainActivity = mainActivity
        // The assistant is launched only when a main activity exists, and then only through
        // runWhenReady. The analytics event below is logged in either case; for example, a type
        // named Foo logs "discovery_foo_click".
        if (mainActivity != null) {
            mainActivity.runWhenReady {
                launchAssistant(assistant, Ids.discoveryFragment)
            }
        }
        Firebase.analytics
            .logEvent("discovery_" + assistant.name.lowercase() + "_click", null)
    }

    private fun handleDiscoveryClick(discovery: Discovery) {
        // Popular items don't navigate. They only change what the category adapter shows.
        categoryAdapter.showCategory(discovery)
        Firebase.analytics.logEvent(
            "discovery_${discovery.name.lowercase()}_click", null)
    }

    private fun onStartChatClick(view: View) {
        navigateTo(Ids.discoveryFragment, ActionDiscoveryFragmentDirections.actionWithoutArgs())
    }

    private fun onSubscribeClick(view: View) {
        val paywallFragment = PremiumPaywallFragment
        // The listener inverts the premium flag: onResult(true) calls updateCardVisibility(false),
        // and onResult(false) calls updateCardVisibility(true).
        paywallFragment.show(requireActivity(), "subsc_discovery_click",
            object : SubscriptionDialog.BillingListener<Boolean> {
                override fun onResult(isPremiumActive: Boolean) {
                    updateCardVisibility(!isPremiumActive)
                }
            })
    }
}
