/*
 * Checks a phone number with RedirectManager and, on success, registers it in the database before
 * reporting back, while exposing the stored user as LiveData. Work runs on the IO dispatcher, and
 * both callbacks are invoked on Main.
 */
package app.register

import ai.redirect.RedirectManager
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.bridavio.db.db_helpers.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PhoneViewModel(application: Application) : AndroidViewModel(application) {

    private val redirectManager by lazy { buildRedirectManager(application) }
    private val database by lazy { buildDatabase(application) }

    /**
     * This touches database during construction, so the lazy database is built immediately.
     * redirectManager waits until the first check.
     */
    val results = database.userLiveData

    private fun buildRedirectManager(application: Application): RedirectManager =
        RedirectManager.getInstance(application)

    private fun buildDatabase(application: Application): DatabaseProvider =
        DatabaseProvider.getInstance(application)

    fun checkPhoneNumber(
        phone: String?,
        onSuccess: (String, String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // A null or empty number returns without calling either callback, so the caller gets no
        // answer.
        if (phone.isNullOrEmpty()) return

        viewModelScope.launch(Dispatchers.IO) {
            redirectManager.redirectForUser(
                phone,
                { message, redirectUrl ->
                    registerUser(phone, onSuccess, message, redirectUrl)
                },
                { errorMsg ->
                    launchFailure(onFailure, errorMsg)
                }
            )
        }
    }

    private fun registerUser(
        phone: String?,
        onSuccess: (String, String) -> Unit,
        message: String,
        redirectUrl: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            database.registerUser(phone)
            // Switches to Main so the fragment's callbacks can touch its views.
            viewModelScope.launch(Dispatchers.Main) {
                onSuccess(message, redirectUrl)
            }
        }
    }

    private fun launchFailure(
        onFailure: (String) -> Unit,
        errorMsg: String
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            onFailure(errorMsg)
        }
    }
}
