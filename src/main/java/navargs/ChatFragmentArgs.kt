/*
 * Turns the default chat's arguments into a Bundle and back, using the same keys in both
 * directions.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The default chat's arguments: the assistant type and model by name, a first query or image, a
 * saved thread to go on with. The assistant, the first query and the thread travel under the keys
 * the screens' directions write them with.
 */
data class ChatFragmentArgs(
    val imageUrl: String? = null,
    val showPrompts: Boolean = true,
    val assistType: String? = null,
    val llModel: String? = null,
    val query: String? = null,
    val openImagePicker: Boolean = false,
    val showAddImage: Boolean = false,
    val threadId: String? = null,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("imageUrl", imageUrl)
        putBoolean("showPrompts", showPrompts)
        // The key is "assistant", not the property name. fromBundle reads the same key, so both
        // must change together.
        putString("assistant", assistType)
        putString("llModel", llModel)
        // query travels under "initialMessage". Renaming either side alone breaks the round trip.
        putString("initialMessage", query)
        putBoolean("openImagePicker", openImagePicker)
        putBoolean("showAddImage", showAddImage)
        putString("threadId", threadId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatFragmentArgs = ChatFragmentArgs(
            bundle.getString("imageUrl"),
            bundle.getBoolean("showPrompts", true),
            bundle.getString("assistant"),
            bundle.getString("llModel"),
            bundle.getString("initialMessage"),
            bundle.getBoolean("openImagePicker", false),
            bundle.getBoolean("showAddImage", false),
            bundle.getString("threadId"),
        )
    }
}
