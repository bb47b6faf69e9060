/*
 * Adds the home tab's own views on top of the base fragment's and wires each tap to a navigation
 * or a base-class call, keeping no state of its own. The hint text, the base's Camera and Gallery
 * hooks and the chat button all go through openChat, which differs only in the ChatFragmentArgs
 * flags it passes. Assistant buttons and feature rows are built once per view, from the two
 * Discovery lists and from the feature adapter.
 */
package com.ixveto.app2024.android.ui.home

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.discovery.adapters.FeatureAdapter
import app.feature.FeatureOption
import app.res.Layouts
import app.ui.assistant.AssistantBaseFragment
import billing.BillingManager
import com.bridavio.db.model.Discovery
import com.ixveto.app2024.android.R
import com.rentavio.HuggingConfig
import navargs.ChatFragmentArgs
import popup.PopupManager

/**
 * The main screen's start tab: credits, the premium card, settings and the add menu (from the base);
 * a hint field and the add menu's Camera and Gallery open the chat, a row of assistant buttons, the
 * feature rows, and the logo maker and popular prompts.
 */
class HomeFragment : AssistantBaseFragment(Layouts.fragment_home) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup uses !!, so a layout without one of these ids fails when the view is
        // created, not on a later tap.
        view.findViewById<AppCompatTextView>(R.id.tvHint)!!.apply {
            startTextFadeAnimation()
            setOnClickListener { openChat(ChatFragmentArgs()) }
        }
        val assistants = view.findViewById<LinearLayout>(R.id.assistantRow)!!
        (Discovery.BRARINIX.types + Discovery.POPULAR.types).forEach { assistant ->
            assistants.addView(AppCompatButton(view.context).apply {
                setText(assistant.title)
                setOnClickListener { discoveryHandler(assistant) }
            })
        }
        view.findViewById<RecyclerView>(R.id.featureList)!!.adapter =
            FeatureAdapter(BillingManager.getInstance(view.context)) { onFeatureSelected(it as FeatureOption) }
        view.findViewById<View>(R.id.btnLogoMaker)!!.setOnClickListener { navigateById(R.id.logoMakerFragment) }
        view.findViewById<View>(R.id.btnPopularPrompts)!!.setOnClickListener { navigateById(R.id.popularPromptsFragment) }
    }

    private fun openChat(args: ChatFragmentArgs) = navigateById(R.id.chatFragment, args.toBundle())

    /**
     * As an expression over the enum, this when must name every FeatureOption, so a new option
     * will not compile until it has a branch here.
     */
    private fun onFeatureSelected(option: FeatureOption) = when (option) {
        FeatureOption.RENTAVIO -> navigateById(R.id.uploadPhotoFragment, bundleOf("config" to HuggingConfig(PopupManager.AdPopup())))
        // With no main activity attached, the tap does nothing.
        FeatureOption.WHATSAPP_INTEGRATION -> mainActivity?.showWhatsappPopup()
    }

    override fun onCameraSelected(v: View) = openChat(ChatFragmentArgs(showAddImage = true))

    override fun onGallerySelected(v: View) = openChat(ChatFragmentArgs(openImagePicker = true))

    override fun onAssistantSelected(assistant: Discovery.DiscoveryType) = launchAssistant(assistant, R.id.homeFragment)
}
