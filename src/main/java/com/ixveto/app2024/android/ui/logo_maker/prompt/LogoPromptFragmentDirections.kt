/*
 * Builds the navigation action from the prompt screen to the style pick screen, carrying the
 * prompt, the brand name and the logo type as string arguments.
 */
package com.ixveto.app2024.android.ui.logo_maker.prompt

import android.os.Bundle
import androidx.navigation.NavDirections
import app.res.Ids

class LogoPromptFragmentDirections private constructor() {

    private data class ActionLogoPromptFragmentToStylePickFragment(

        val prompt: String,

        val brandName: String?,

        val logoType: String
    ) : NavDirections {

        override val actionId: Int = Ids.actionLogoPromptFragmentToStylePickFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("prompt", prompt)
                // brandName may be null; putString then stores a null value, so the key is still
                // present in the bundle.
                result.putString("brandName", brandName)
                result.putString("logoType", logoType)

                return result
            }
    }

    companion object {
        fun actionToStylePick(
            prompt: String,
            brandName: String?,
            logoType: String
        ): NavDirections = ActionLogoPromptFragmentToStylePickFragment(
            prompt = prompt,
            brandName = brandName,
            logoType = logoType
        )
    }
}
