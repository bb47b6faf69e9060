/*
 * Writes each new push token onto the locally saved user row. When no row exists yet, it creates
 * one whose device id is the install id.
 */
package messaging

import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.User
import com.google.firebase.messaging.FirebaseMessagingService
import app.core.InstallIdGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's push receiver: keeps the push token on the user row, where the backend calls read it.
 */
open class BaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The database handle and the application context are taken on the calling thread. The
        // read-modify-write then runs on the IO dispatcher in a new scope, so onNewToken returns
        // without waiting for it.
        val database = DatabaseProvider.getInstance(this)
        val context = applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            val user = database.getUser() ?: User(deviceId = InstallIdGenerator.obtainInstallId(context))
            user.fcmToken = token
            database.saveUser(user)
        }
    }
}
