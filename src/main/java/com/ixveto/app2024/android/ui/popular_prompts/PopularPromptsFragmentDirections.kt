/*
 * Builds the navigation directions from the popular prompts screen to the chat screen. The class
 * is abstract with a private constructor, so createAction is the only way in. It wraps its eight
 * arguments in a private data class. That class's arguments getter copies each value into a Bundle
 * under a key spelled like its property name.
 */
package com.ixveto.app2024.android.ui.popular_prompts

import app.res.Ids
import androidx.navigation.NavDirections
import android.os.Bundle

public abstract class PopularPromptsFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with the same eight values compare equal and share a hash
     * code.
     */
    private data class ActionPopularPromptsFragmentToChatFragment(
        public val showBottomMenu: Boolean = false,
        public val assistant: String? = null,
        public val threadId: String? = null,
        public val initialMessage: String? = null,
        public val fromGallery: Boolean = false,
        public val fromCamera: Boolean = false,
        public val canShowInstructorImage: Boolean = false,
        public val llModel: String? = null,
    ) : NavDirections {
        public override val actionId: Int = Ids.actionPopularPromptsFragmentToChatFragment

        /**
         * Builds a fresh Bundle on each read. Null strings are still written, so each key is
         * present with a null value. Keys are literal strings, so renaming a property does not
         * rename its key.
         */
        public override val arguments: Bundle
            get() {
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

    public companion object {
        /**
         * Defaults match the data class. For example, createAction(initialMessage = "Hi") yields
         * three booleans false, initialMessage "Hi" and the other strings null, plus
         * showBottomMenu false.
         */
        public fun createAction(
            showBottomMenu: Boolean = false,
            assistant: String? = null,
            threadId: String? = null,
            initialMessage: String? = null,
            fromGallery: Boolean = false,
            fromCamera: Boolean = false,
            canShowInstructorImage: Boolean = false,
            llModel: String? = null,
        ): NavDirections =
            ActionPopularPromptsFragmentToChatFragment(showBottomMenu, assistant,
            threadId, initialMessage, fromGallery, fromCamera, canShowInstructorImage, llModel)
    }
}
