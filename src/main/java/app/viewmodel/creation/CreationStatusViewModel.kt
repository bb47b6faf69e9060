/*
 * Exposes CreationRepository's status for UI observers. The repository is declared lazy, but
 * status is read during construction, so the shared instance is fetched as soon as the view model
 * is created.
 */
package app.viewmodel.creation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import repository.CreationRepository

class CreationStatusViewModel(app: Application) : AndroidViewModel(app) {

    private val repository: CreationRepository by lazy {
        createRepository(app)
    }

    val status = repository.status

    private fun createRepository(application: Application)
            : CreationRepository {
        return CreationRepository.getInstance(application)
    }
}
