/*
 * Reads the logo type from the bundle's logoType key; a missing or null value becomes an empty
 * string rather than failing.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The logo prompt screen's arguments: the LogoType name picked on the logo maker screen. */
data class LogoPromptFragmentArgs(val logoType: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LogoPromptFragmentArgs =
            LogoPromptFragmentArgs(logoType = bundle.getString("logoType").orEmpty())
    }
}
