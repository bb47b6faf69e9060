/*
 * One provider per process, reached through getInstance, holds the one MessageDatabase and the
 * user's DAO. The database is also held in its own companion field, so even a second provider
 * built directly shares the same Room instance. The user row is read and written through suspend
 * calls and watched through userLiveData. observeState turns that row and the billing state into a
 * LoginState.
 */
package com.bridavio.db.db_helpers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.room.Room
import app.conversation.dao.DatabaseMigrations
import app.core.InstallIdGenerator
import billing.BillingManager
import com.bridavio.db.MessageDatabase
import com.bridavio.db.model.User
import prefs.PrefStore.LoginState
import storage.ConfigStore

/**
 * The app's way into its database: opens "MessageDatabase" once per process, with the migrations
 * from version 2 on, and serves the user row.
 */
class DatabaseProvider(context: Context) {
    private val appContext = context.applicationContext

    /**
     * Initialised while the provider is constructed, under the companion lock that getInstance
     * also holds.
     */
    val database: MessageDatabase = openDatabase(appContext)

    private val userDao get() = database.getUserDao()

    /** The user row, null until it exists. */
    val userLiveData: LiveData<User?> by lazy { userDao.observeUser() }

    suspend fun getUser(): User? = userDao.getUser()

    suspend fun saveUser(user: User) = userDao.saveUser(user)

    /**
     * Stores the phone number on the user row, creating the row with the install id as its device
     * id when there is none yet, and in ConfigStore, where the WhatsApp flow looks for it.
     */
    suspend fun registerUser(phoneNumber: String?) {
        // A null phoneNumber is stored as given, clearing the number on both the row and
        // ConfigStore.
        val user = getUser() ?: User(deviceId = InstallIdGenerator.obtainInstallId(appContext))
        user.phoneNumber = phoneNumber
        saveUser(user)
        ConfigStore.get(appContext).phoneNumber = phoneNumber
    }

    /** Whether the user's subscription is active, as the billing state says. */
    fun isPremiumUser(): Boolean = BillingManager.getInstance(appContext).isPremium()

    /** Runs the block with the user's push token, null when there is no user or token. */
    suspend fun runForUser(block: (String?) -> Unit) = block(getUser()?.fcmToken)

    /** The account row's state: subscribed, else logged in once the user has a phone number. */
    fun observeState(): LiveData<LoginState> = MediatorLiveData<LoginState>().apply {
        addSource(userLiveData) {
            // Recomputed only when the user row emits, so a change in billing state alone shows up
            // with the next user update. For example, a non-subscriber with no row or with
            // phoneNumber "" gets LOG_IN, and one with any non-blank number gets LOG_OUT.
            value = when {
                isPremiumUser() -> LoginState.SUBSCRIBED
                it?.phoneNumber.isNullOrBlank() -> LoginState.LOG_IN
                else -> LoginState.LOG_OUT
            }
        }
    }

    companion object {
        @Volatile
        private var openedDatabase: MessageDatabase? = null

        @Volatile
        private var instance: DatabaseProvider? = null

        /**
         * Double-checked locking on the companion: only the first call's context is used, and
         * later calls get the same provider.
         */
        fun getInstance(context: Context): DatabaseProvider =
            instance ?: synchronized(this) { instance ?: DatabaseProvider(context).also { instance = it } }

        private fun openDatabase(context: Context): MessageDatabase =
            openedDatabase ?: synchronized(this) {
                // The chain runs from version 2 to 13 one step at a time, so Room upgrading a
                // version-5 file applies 5→6 through 12→13 in order.
                openedDatabase ?: Room.databaseBuilder(context, MessageDatabase::class.java, "MessageDatabase")
                    .addMigrations(
                        DatabaseMigrations.getMigration2To3(),
                        DatabaseMigrations.getMigration3To4(),
                        DatabaseMigrations.getMigration4To5(),
                        DatabaseMigrations.getMigration5To6(),
                        DatabaseMigrations.getMigration6To7(),
                        DatabaseMigrations.getMigration7To8(),
                        DatabaseMigrations.getMigration8To9(),
                        DatabaseMigrations.getMigration9To10(),
                        DatabaseMigrations.getMigration10To11(),
                        DatabaseMigrations.getMigration11To12(),
                        DatabaseMigrations.getMigration12To13()
                    )
                    .build()
                    .also { openedDatabase = it }
            }
    }
}
