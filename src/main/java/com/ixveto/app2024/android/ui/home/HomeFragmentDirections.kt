/*
 * Gives the home screen a NavDirections for its settings action, carrying only the action id.
 */
package com.ixveto.app2024.android.ui.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixveto.app2024.android.R

class HomeFragmentDirections private constructor() {
    companion object {
        fun actionHomeToSettings(): NavDirections = ActionOnlyNavDirections(R.id.actionHomeToSettings)
    }
}
