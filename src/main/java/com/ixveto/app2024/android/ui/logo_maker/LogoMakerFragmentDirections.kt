/*
 * Builds the navigation action from the logo type screen to the prompt screen, carrying the chosen
 * logo type as a string argument.
 */
package com.ixveto.app2024.android.ui.logo_maker

import android.os.Bundle
import androidx.navigation.NavDirections
import app.res.Ids

class LogoMakerFragmentDirections private constructor() {

    private data class ActionLogoMakerFragmentToLogoPromptFragment(

        val logoType: String
    ) : NavDirections {

        override val actionId: Int = Ids.actionLogoMakerFragmentToLogoPromptFragment

        /**
         * A new Bundle is built on each read, holding the type under the key logoType.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("logoType", logoType)

                return result
            }
    }

    companion object {
        fun actionToLogoPrompt(
            logoType: String
        ): NavDirections = ActionLogoMakerFragmentToLogoPromptFragment(
            logoType = logoType
        )
    }
}
