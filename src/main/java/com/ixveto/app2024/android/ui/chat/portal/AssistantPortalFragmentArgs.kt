/*
 * Rebuilds the assistant portal's one required argument from a Bundle, and throws
 * IllegalArgumentException when the key is absent or maps to null.
 */
package com.ixveto.app2024.android.ui.chat.portal

import android.os.Bundle
import androidx.navigation.NavArgs

data class AssistantPortalFragmentArgs (
    val mostSearchType: String
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssistantPortalFragmentArgs {
            // The class loader is set before any value is read from the Bundle.
            bundle.classLoader = AssistantPortalFragmentArgs::class.java.classLoader
            val mostSearchType: String? =
                if (bundle.containsKey("mostSearchType")) {
                    bundle.getString("mostSearchType")
                } else {
                    throw IllegalArgumentException("Required argument "
                            + "\"mostSearchType\" is missing and does not have an android:defaultValue"
                    )
                }
            // A Bundle filled by putString("mostSearchType", null) passes the containsKey check,
            // so null needs its own rejection here.
            if (mostSearchType == null) {
                throw IllegalArgumentException("Argument \"mostSearchType\" is marked as non-null "
                        + "but was passed a null value.")
            }
            return AssistantPortalFragmentArgs(mostSearchType)
        }
    }
}
