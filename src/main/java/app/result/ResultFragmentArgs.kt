/*
 * Holds the navigation arguments for a result screen and rebuilds them from a Bundle. fromBundle
 * reads each key in turn: inputKey and config are required and throw IllegalArgumentException when
 * absent, while the two Boolean flags default to false. config is only read when HuggingConfig is
 * Parcelable or Serializable; otherwise UnsupportedOperationException is thrown.
 */
package app.result

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentavio.HuggingConfig
import java.io.Serializable

data class ResultFragmentArgs(
    val inputKey: String?,
    val config: HuggingConfig,
    val fromHistory: Boolean,
    val fromRequest: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultFragmentArgs {
            // Set before any read so that a parcelled config can be rebuilt with this app's
            // classes.
            bundle.classLoader = ResultFragmentArgs::class.java.classLoader

            // Only the key's presence is required; a present key holding null gives a null
            // inputKey.
            val inputKey: String? = if (bundle.containsKey("inputKey")) {
                bundle.getString("inputKey")
            } else {
                throw IllegalArgumentException("Required argument \"inputKey\" is missing and does not have an android:defaultValue")
            }

            val fromHistory: Boolean = if (bundle.containsKey("fromHistory")) {
                bundle.getBoolean("fromHistory")
            } else {
                false
            }

            val fromRequest: Boolean = if (bundle.containsKey("fromRequest")) {
                bundle.getBoolean("fromRequest")
            } else {
                false
            }

            val config: HuggingConfig = if (bundle.containsKey("config")) {
                when {
                    Parcelable::class.java.isAssignableFrom(HuggingConfig::class.java) ||
                            Serializable::class.java.isAssignableFrom(HuggingConfig::class.java) -> {
                        // Unlike inputKey, a config key that is present but holds null is
                        // rejected.
                        bundle.get("config") as HuggingConfig?
                            ?: throw IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.")
                    }
                    else -> throw UnsupportedOperationException(
                        "${HuggingConfig::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
            }

            return ResultFragmentArgs(inputKey, config, fromHistory, fromRequest)
        }
    }
}
