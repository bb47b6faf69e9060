/*
 * Turns a themed assistant chat's arguments into a Bundle and back, under keys equal to the
 * property names.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** A themed assistant chat's arguments: the assistant and portal theme by name, a first message, image or thread. */
data class MostSearchChatFragmentArgs(
    val assistant: String,
    val mostSearchType: String,
    val initialMessage: String? = null,
    val threadId: String? = null,
    val imagePath: String? = null,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("assistant", assistant)
        putString("mostSearchType", mostSearchType)
        putString("initialMessage", initialMessage)
        putString("threadId", threadId)
        putString("imagePath", imagePath)
    }

    companion object {
        /**
         * A bundle without assistant or without mostSearchType throws IllegalArgumentException
         * with the matching message. initialMessage, threadId and imagePath fall back to null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MostSearchChatFragmentArgs = MostSearchChatFragmentArgs(
            requireNotNull(bundle.getString("assistant")) { "assistant is required" },
            requireNotNull(bundle.getString("mostSearchType")) { "mostSearchType is required" },
            bundle.getString("initialMessage"),
            bundle.getString("threadId"),
            bundle.getString("imagePath"),
        )
    }
}
