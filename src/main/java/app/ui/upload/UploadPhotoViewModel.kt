/*
 * Backs the upload-photo screen. It exposes the stored user and values derived from it as
 * LiveData, and on creation it marks stale in-progress tasks as failed. checkPremiumAndSave reads
 * the premium flag, device id and FCM token on the IO dispatcher. It then switches to the main
 * thread and either starts generation through PremiumHelper or emits an error state, and finally
 * reports the premium flag to the caller.
 */
package app.ui.upload

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.HuggingSettings
import com.bridavio.db.model.User
import app.state.CreationState
import imagegen.BaseApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import premium.PremiumHelper
import repository.CreationRepository
import strings.ErrorStrings
import java.util.concurrent.TimeUnit

class UploadPhotoViewModel(
    private val app: Application
) : AndroidViewModel(app) {
    private val dbHelper = DatabaseProvider.getInstance(app)
    private val repository = CreationRepository.getInstance(app)
    val user: LiveData<User?> = dbHelper.userLiveData
    /**
     * The helper instance is fetched only on first use.
     */
    private val premiumHelper by lazy {
        PremiumHelper.getInstance(app)
    }

    val loading = MutableLiveData(false)

    /** The user's photo-to-video settings; the upload card shows their remaining count. */
    val count: LiveData<HuggingSettings?> = user.map { it?.huggingSettings }

    /** Whether the upload card's follow button is enabled; it starts disabled. */
    val followUser = MutableLiveData(false)

    init {
        // Tasks still in PROGRESS whose last change is over 15 minutes (900,000 ms) old are set to
        // FAILED. For example, a task last touched 16 minutes ago fails, while one touched 10
        // minutes ago is left alone.
        viewModelScope.launch(Dispatchers.IO) {
            val list = repository.getAllTasks()
            val processing = list.filter { task ->
                task.state == CreationState.PROGRESS && System.currentTimeMillis() - task.lastModifiedTime > TimeUnit.MINUTES.toMillis(15)
            }
            processing.forEach { task ->
                repository.updateState(task.inputKey, CreationState.FAILED)
            }
        }
    }

    fun setLoading(loading: Boolean) {
        // LiveData.setValue must run on the main thread, so callers need to be there.
        this.loading.value = loading
    }

    fun checkPremiumAndSave(
        firstBitmap: Bitmap?,
        secondBitmap: Bitmap?,
        showPremium: (Boolean) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val isPremium = dbHelper.isPremiumUser()
            val user = dbHelper.getUser()
            val fcmToken = user?.fcmToken
            val deviceId = user?.deviceId
            // The database reads are done by now, and this inner coroutine runs the helper calls
            // and the callback on the main thread.
            viewModelScope.launch(Dispatchers.Main) {

                if (isPremium
                    && firstBitmap != null
                    && secondBitmap != null
                    && !deviceId.isNullOrEmpty()
                    && !fcmToken.isNullOrEmpty()
                ) {
                    premiumHelper.generateImage(firstBitmap, secondBitmap, deviceId, fcmToken)
                } else {
                    // A non-premium user gets the not-premium message. A premium user reaches this
                    // branch only when a bitmap, the device id or the token is missing, and gets
                    // the missing-input message.
                    val res = if (!isPremium) {
                        ErrorStrings.notPremiumMessage
                    } else {
                        ErrorStrings.premiumMissingInputMessage
                    }
                    val message = app.getString(res)
                    premiumHelper.emitState(
                        BaseApiHelper.UiState.STARTED_ERROR(
                            message
                        )
                    )
                }

                // Called on both branches, after generation starts or the error state is emitted.
                showPremium.invoke(isPremium)
            }
        }
    }
}
