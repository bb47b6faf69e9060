/*
 * Builds the navigation directions used to leave the assistant portal screen. Three actions carry
 * only an action id, wrapped in ActionOnlyNavDirections with no arguments. The most-search chat
 * action keeps its five values in a private data class, and its arguments getter copies them into
 * a Bundle under fixed string keys.
 */
package com.ixveto.app2024.android.ui.chat.portal

import android.os.Bundle
import app.res.Ids
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class ActionAssistantPortalFragmentDirections private constructor() {
    public companion object {
        public fun actionWithoutArgs(): NavDirections =
            ActionOnlyNavDirections(Ids.actionAssistantPortalWithoutArgs)

        public fun actionToSpeakPortal(): NavDirections =
            ActionOnlyNavDirections(Ids.actionAssistantPortalToSpeakPortal)

        public fun actionToBookPortal(): NavDirections =
            ActionOnlyNavDirections(Ids.actionAssistantPortalToBookPortal)

        /**
         * imagePath and threadId default to null, so callers may leave them out; initialMessage is
         * nullable but has no default, so it must always be passed, even as null.
         */
        public fun actionToMostSearchChat(
            assistant: String,
            initialMessage: String?,
            mostSearchType: String,
            imagePath: String? = null,
            threadId: String? = null,
        ): NavDirections =
            ActionAssistantPortalFragmentToMostSearchChatFragment(assistant, initialMessage,
                mostSearchType, imagePath, threadId)

        /**
         * Being a data class, two instances with the same five values compare equal.
         */
        private data class ActionAssistantPortalFragmentToMostSearchChatFragment(
            val assistant: String,
            val initialMessage: String?,
            val mostSearchType: String,
            val imagePath: String?,
            val threadId: String?,
        ) : NavDirections {
            override val actionId: Int = Ids.actionAssistantPortalFragmentToMostSearchChatFragment

            @Suppress("CAST_NEVER_SUCCEEDS")
            override val arguments: Bundle
                get() {
                    // A new Bundle is built on every read of arguments. Null strings are still
                    // stored under their key, so the destination sees the key present with a null
                    // value.
                    val result = Bundle()
                    result.putString("assistant", this.assistant)
                    result.putString("initialMessage", this.initialMessage)
                    result.putString("mostSearchType", this.mostSearchType)
                    result.putString("imagePath", this.imagePath)
                    result.putString("threadId", this.threadId)
                    return result
                }
        }
    }
}
