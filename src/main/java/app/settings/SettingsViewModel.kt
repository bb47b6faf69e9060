/*
 * Exposes the LiveData returned by observeState as state. init reads databaseLazy at once, so the
 * provider instance is obtained while the view model is being constructed.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.bridavio.db.db_helpers.DatabaseProvider

class SettingsViewModel(app: Application) : AndroidViewModel(app) {

    private val databaseLazy = lazy { createDatabase(app) }

    val state: LiveData<*>

    init {
        state = getDatabase().observeState()
    }

    private fun getDatabase() = databaseLazy.value

    private fun createDatabase(application: Application): DatabaseProvider {
        return DatabaseProvider.getInstance(application)
    }
}
