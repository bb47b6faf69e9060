package app.result

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.style.ImageStyle
import com.bridavio.db.db_helpers.ImageCreationHelper
import com.bridavio.db.db_helpers.ImageCreationHelper.ImageCreationRequestData
import com.bridavio.db.model.CreationType
import com.bridavio.db.model.ImageHistory

/** The image result screen's model: the creation it shows, made here or opened from the history. */
class ImageResultViewModel(app: Application) : AndroidViewModel(app) {
    private val helper = ImageCreationHelper(app)
    private val historyId = MutableLiveData<String>()

    val imageHistory: LiveData<ImageHistory?> = historyId.switchMap { helper.history(it) }

    fun loadHistory(id: String) {
        historyId.value = id
    }

    fun createImage(
        creationType: CreationType,
        imageStyle: ImageStyle,
        imagePrompt: String,
        imageFile: String? = null,
        paymentCallback: (ImageCreationRequestData?) -> Unit
    ) {
        historyId.value = helper.create(creationType, imageStyle, imagePrompt, imageFile, paymentCallback)
    }
}
