package com.ixveto.app2024.android.ui.chat.portal

import app.assistant.AssistantIcon
import app.res.Ids
import app.res.Layouts
import app.databinding.FragmentAssistantPortalBinding as AssistantPortalBinding
import app.ui.assistant.AssistantBaseFragment
import com.bridavio.db.model.Discovery
import com.ixveto.app2024.android.R
import android.os.Bundle
import android.view.View
import androidx.navigation.NavArgsLazy

/**
 * The portal of the assistants that share one [AssistantIcon]: its suggestions and a typed message
 * open the chat of the first of them, its submenu the chat of each (and the speak or book portal).
 */
class AssistantPortalFragment : AssistantBaseFragment(Layouts.fragment_assistant_portal) {

    private val args by NavArgsLazy(AssistantPortalFragmentArgs::class, ArgumentsSupplier(this))

    private val icon: AssistantIcon
        get() = AssistantIcon.valueOf(args.mostSearchType)

    private val assistants: List<Discovery.DiscoveryType>
        get() = iconMap.filterValues { it == icon }.keys.sortedBy { it.ordinal }

    private val b: AssistantPortalBinding
        get() = getBinding()

    private val suggestions: Int
        get() = when (icon) {
            AssistantIcon.LANGUAGE -> R.array.portal_suggestions_language
            AssistantIcon.WEB -> R.array.portal_suggestions_web
            AssistantIcon.HOROSCOPE -> R.array.portal_suggestions_horoscope
            AssistantIcon.CAR -> R.array.portal_suggestions_car
            AssistantIcon.MEDIA -> R.array.portal_suggestions_media
            AssistantIcon.BOOK -> R.array.portal_suggestions_book
            AssistantIcon.LOVE -> R.array.portal_suggestions_love
        }

    private fun openChat(assistant: Discovery.DiscoveryType, initialMessage: String?) = navigateTo(Ids.assistantPortalFragment,
        ActionAssistantPortalFragmentDirections.actionToMostSearchChat(assistant.name, initialMessage, icon.name))

    private fun submenu(): List<Pair<String, () -> Unit>> = assistants.map { getString(it.title) to { openChat(it, null) } } +
        when (icon) {
            AssistantIcon.LANGUAGE -> listOf(getString(R.string.portal_speak) to
                { navigateTo(Ids.assistantPortalFragment, ActionAssistantPortalFragmentDirections.actionToSpeakPortal()) })
            AssistantIcon.BOOK -> listOf(getString(R.string.portal_find_book) to
                { navigateTo(Ids.assistantPortalFragment, ActionAssistantPortalFragmentDirections.actionToBookPortal()) })
            else -> emptyList()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.tvTitle.setText(assistants.first().title)
        b.rvSubmenu.adapter = PortalRowAdapter(Layouts.item_portal_submenu, submenu())
        b.rvSuggestions.adapter = PortalRowAdapter(Layouts.item_portal_suggestion,
            resources.getStringArray(suggestions).map { text -> text to { openChat(assistants.first(), text) } })
        b.btnSend.setOnClickListener {
            val text = b.edtMsg.text.toString()
            if (text.isNotBlank()) openChat(assistants.first(), text)
        }
        b.btnChat.setOnClickListener {
            navigateTo(Ids.assistantPortalFragment, ActionAssistantPortalFragmentDirections.actionWithoutArgs())
        }
    }
}
