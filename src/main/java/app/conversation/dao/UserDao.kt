/*
 * Declares a LiveData stream plus suspending read and save for the user row.
 */
package app.conversation.dao

import androidx.lifecycle.LiveData
import com.bridavio.db.model.User

/**
 * The app's single user row.
 */
interface UserDao {
    fun observeUser(): LiveData<User?>

    suspend fun getUser(): User?

    suspend fun saveUser(user: User)
}
