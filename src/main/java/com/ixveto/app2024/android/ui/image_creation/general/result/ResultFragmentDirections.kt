/*
 * Gives the result screen a NavDirections for its back action, carrying only the action id and no
 * arguments.
 */
package com.ixveto.app2024.android.ui.image_creation.general.result

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixveto.app2024.android.R

class ResultFragmentDirections private constructor() {
    companion object {
        fun actionBack(): NavDirections = ActionOnlyNavDirections(R.id.actionBack)
    }
}
