/*
 * Holds the state the main screen observes: the user LiveData from the database provider, the
 * current Mode and the premium card flag. The mode starts at HOME and changes only through
 * setMode. The card flag has no value until refresh or setShowPaywall writes it.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import billing.BillingManager
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.User
import model.Mode

/**
 * The main screen's shared state: the user row, the selected tab, and whether the premium card is
 * offered (not premium and premium_enabled; after the paywall closes, its result decides).
 */
class AssistantViewModel(application: Application) : AndroidViewModel(application) {

    val user: LiveData<User?> = DatabaseProvider.getInstance(application).userLiveData

    private val mode = MutableLiveData(Mode.HOME)

    private val cardState = MutableLiveData<Boolean>()
    val premiumCardState: LiveData<Boolean> get() = cardState

    /**
     * Returns the same LiveData as user.
     */
    fun getProfile(): LiveData<User?> = user

    fun getMode(): LiveData<Mode> = mode

    fun setMode(value: Mode) {
        // Skips equal values so observers are not notified of an unchanged mode.
        if (mode.value != value) mode.value = value
    }

    fun setShowPaywall(show: Boolean) {
        cardState.value = show
    }

    fun refresh() {
        val billing = BillingManager.getInstance(getApplication())
        cardState.value = !billing.isPremium() && billing.getBoolean("premium_enabled")
    }
}
