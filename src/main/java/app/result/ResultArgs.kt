package app.result

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The image result screen's arguments: a new creation (prompt, optional source image, style and
 * creation type names) or one opened from the history by its id.
 */
data class ResultArgs(
    val isFromHistory: Boolean,
    val historyId: String,
    val prompt: String,
    val imageFile: String?,
    val imageStyle: String,
    val creationType: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultArgs = ResultArgs(
            isFromHistory = bundle.getBoolean("isFromHistory"),
            historyId = bundle.getString("historyId").orEmpty(),
            prompt = bundle.getString("prompt").orEmpty(),
            imageFile = bundle.getString("imageFile"),
            imageStyle = bundle.getString("imageStyle") ?: "REALISTIC",
            creationType = bundle.getString("creationType") ?: "GENERAL"
        )
    }
}
