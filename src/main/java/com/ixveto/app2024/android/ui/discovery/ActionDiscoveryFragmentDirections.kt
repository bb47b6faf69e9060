/*
 * Creates the navigation directions for every route that leaves the discovery screen. Settings and
 * the no-argument action carry only an action id. The assistant-portal, chat and translation
 * routes each use a private data class, which turns its fields into a Bundle under string keys
 * when arguments is read. The assistant-portal route writes "mostSearchType", the key that
 * AssistantPortalFragmentArgs.fromBundle requires to be present and non-null.
 */
package com.ixveto.app2024.android.ui.discovery

import android.os.Bundle
import app.res.Ids
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class ActionDiscoveryFragmentDirections private constructor() {
    public companion object {
        /**
         * mostSearchType is a non-null String, so the value fromBundle later reads can't be null
         * when it comes from this route.
         */
        public fun actionToAssistantPortal(mostSearchType: String): NavDirections =
            ActionDiscoveryFragmentToAssistantPortalFragment(mostSearchType)

        /**
         * Every parameter has a default, so actionToChat() with no arguments sets all four flags
         * to false and all four strings to null.
         */
        public fun actionToChat(
            showBottomMenu: Boolean = false,
            assistant: String? = null,
            threadId: String? = null,
            initialMessage: String? = null,
            fromGallery: Boolean = false,
            fromCamera: Boolean = false,
            canShowInstructorImage: Boolean = false,
            llModel: String? = null,
        ): NavDirections =
            ActionDiscoveryFragmentToChatFragment(showBottomMenu, assistant, threadId,
                initialMessage, fromGallery, fromCamera, canShowInstructorImage, llModel)

        /**
         * ActionOnlyNavDirections has empty arguments, so the destination of this action receives
         * no values from this call.
         */
        public fun actionWithoutArgs(): NavDirections =
            ActionOnlyNavDirections(Ids.actionDiscoveryWithoutArgs)

        public fun actionDiscoveryToSettings(): NavDirections =
            ActionOnlyNavDirections(Ids.actionDiscoveryToSettings)

        public fun actionToTranslation(assistant: String): NavDirections =
            ActionDiscoveryFragmentToTranslationFragment(assistant)

        private data class ActionDiscoveryFragmentToAssistantPortalFragment(
            val mostSearchType: String,
        ) : NavDirections {
            override val actionId: Int = Ids.actionDiscoveryFragmentToAssistantPortalFragment

            @Suppress("CAST_NEVER_SUCCEEDS")
            override val arguments: Bundle
                get() {
                    val result = Bundle()
                    result.putString("mostSearchType", this.mostSearchType)
                    return result
                }
        }

        /**
         * Flags are written with putBoolean and strings with putString. A default call therefore
         * still writes all eight keys: the four flags as false and the four strings as null.
         */
        private data class ActionDiscoveryFragmentToChatFragment(
            val showBottomMenu: Boolean,
            val assistant: String?,
            val threadId: String?,
            val initialMessage: String?,
            val fromGallery: Boolean,
            val fromCamera: Boolean,
            val canShowInstructorImage: Boolean,
            val llModel: String?,
        ) : NavDirections {
            override val actionId: Int = Ids.actionDiscoveryFragmentToChatFragment

            @Suppress("CAST_NEVER_SUCCEEDS")
            override val arguments: Bundle
                get() {
                    // The Bundle is rebuilt on each read, so every read holds the current field
                    // values.
                    val result = Bundle()
                    result.putBoolean("showBottomMenu", this.showBottomMenu)
                    result.putString("assistant", this.assistant)
                    result.putString("threadId", this.threadId)
                    result.putString("initialMessage", this.initialMessage)
                    result.putBoolean("fromGallery", this.fromGallery)
                    result.putBoolean("fromCamera", this.fromCamera)
                    result.putBoolean("canShowInstructorImage", this.canShowInstructorImage)
                    result.putString("llModel", this.llModel)
                    return result
                }
        }

        private data class ActionDiscoveryFragmentToTranslationFragment(
            val assistant: String,
        ) : NavDirections {
            override val actionId: Int = Ids.actionDiscoveryFragmentToTranslationFragment

            @Suppress("CAST_NEVER_SUCCEEDS")
            override val arguments: Bundle
                get() {
                    val result = Bundle()
                    result.putString("assistant", this.assistant)
                    return result
                }
        }
    }
}
