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
     * For a null taskId, hashCode returns 0.
     */
    override fun hashCode(): Int {
        var _result = 0
        _result = 31 * _result + config.hashCode()
        _result = 31 * _result + taskId.hashCode()
        return _result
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
            // The class loader lets the bundle unmarshal the parcelled HuggingConfig.
            bundle.classLoader = UploadPhotoFragmentArgs::class.java.classLoader
            val __taskId: String?
            if (bundle.containsKey("taskId")) {
                __taskId = bundle.getString("taskId")
            } else {
                __taskId = null
            }
            val __config : HuggingConfig?
            if (bundle.containsKey("config")) {
                // This checks the HuggingConfig class, not the stored value, and throws if it
                // implements neither interface.
                if (Parcelable::class.java.isAssignableFrom(HuggingConfig::class.java) ||
                    Serializable::class.java.isAssignableFrom(HuggingConfig::class.java)
                ) {
                    __config = bundle.get("config") as HuggingConfig?
                } else {
                    throw UnsupportedOperationException(HuggingConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key that holds null is rejected just like a missing key.
                if (__config == null) {
                    throw IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
            }
            return UploadPhotoFragmentArgs(__config, __taskId)
        }
    }
}
