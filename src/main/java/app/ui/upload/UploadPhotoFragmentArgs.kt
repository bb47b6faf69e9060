/*
 * Holds the navigation arguments for the upload-photo screen: a required HuggingConfig and an
 * optional task id. fromBundle rebuilds them from a Bundle. It throws when config is absent, null,
 * or of a type a Bundle cannot hold, while a missing taskId simply becomes null.
 */
package app.ui.upload

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentavio.HuggingConfig
import java.io.Serializable

data class UploadPhotoFragmentArgs(
    val config: HuggingConfig,
    val taskId: String?
) : NavArgs {

    /**
     * Folds config then taskId in with factor 31. A null taskId hashes to 0, so the result becomes
     * 31 times config's hash.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + config.hashCode()
        result = 31 * result + taskId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UploadPhotoFragmentArgs

        if (config != other.config) return false
        if (taskId != other.taskId) return false

        return true
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UploadPhotoFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal a Parcelable config with the
            // app's classes.
            bundle.classLoader = UploadPhotoFragmentArgs::class.java.classLoader
            val taskId: String?
            if (bundle.containsKey("taskId")) {
                taskId = bundle.getString("taskId")
            } else {
                taskId = null
            }
            val config : HuggingConfig?
            if (bundle.containsKey("config")) {
                // This tests the HuggingConfig type, not the stored value, so for a given type the
                // outcome is the same on every call.
                if (Parcelable::class.java.isAssignableFrom(HuggingConfig::class.java) ||
                    Serializable::class.java.isAssignableFrom(HuggingConfig::class.java)
                ) {
                    config = bundle.get("config") as HuggingConfig?
                } else {
                    throw UnsupportedOperationException(HuggingConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (config == null) {
                    throw IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
            }
            return UploadPhotoFragmentArgs(config, taskId)
        }
    }
}
