/*
 * Builds the navigation action from the book portal to the chat screen and packs five string
 * arguments into a Bundle. The private constructor leaves create as the only way to get one.
 * imagePath and threadId default to null.
 */
package com.ixveto.app2024.android.ui.chat.portal

import android.os.Bundle
import androidx.navigation.NavDirections
import app.res.Ids

abstract class ActionBookPortalDirections private constructor() {

    companion object {
        fun create(assistant:String, initialMessage:String?, mostSearchType:String, imagePath:String? = null, threadId:String? = null):NavDirections = ActionBookToMostSearchChat(assistant, initialMessage, mostSearchType, imagePath, threadId)
    }

    /**
     * As a data class, two instances are equal only when all five values match.
     */
    private data class ActionBookToMostSearchChat(
        private val assistant:String,
        private val initialMessage:String?,
        private val mostSearchType:String,
        private val imagePath:String?,
        private val threadId:String?
    ) : NavDirections {

        override val actionId:Int = Ids.actionBookPortalToMostSearchChat
        /**
         * A new Bundle is built on every read. Keys equal the property names, and nullable values
         * are put as null rather than left out.
         */
        override val arguments:Bundle
            get() = Bundle().apply {
                this.putString("assistant", assistant)
                this.putString("initialMessage", initialMessage)
                this.putString("mostSearchType", mostSearchType)
                this.putString("imagePath", imagePath)
                this.putString("threadId", threadId)
            }

        /**
         * Lists all five values, so debug output shows exactly what the action carries.
         */
        override fun toString():String =
            "ActionBookPortalFragmentToMostSearchChatFragment(assistant=" + assistant + ", initialMessage=" + initialMessage +
                ", mostSearchType=" + mostSearchType + ", imagePath=" + imagePath + ", threadId=" + threadId + ")"
    }
}
