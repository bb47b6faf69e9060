/*
 * Maps each top-row entry to a discovery type. payload builds a new bundle on each read; its
 * "assistant" value is the type's enum name, for example LEARN_LANGUAGE_ASSISTANT for
 * LEARN_LANGUAGE, and prompts are always off.
 */
package topmenu

import android.os.Bundle
import androidx.core.os.bundleOf
import com.bridavio.db.model.Discovery

/** The assistants that the default chat's top row opens, each in its own chat. */
enum class TopMenuItem(val type: Discovery.DiscoveryType) {
    WEB_SEARCH(Discovery.DiscoveryType.WEB_SEARCH),
    LEARN_LANGUAGE(Discovery.DiscoveryType.LEARN_LANGUAGE_ASSISTANT),
    BOOK_SUMMARY(Discovery.DiscoveryType.BOOK_SUMMARY),
    ASTROLOGER(Discovery.DiscoveryType.ASTROLOGER_ASSISTANT);

    /** The chat's arguments for the assistant. */
    val payload: Bundle get() = bundleOf("assistant" to type.name, "showPrompts" to false)
}
