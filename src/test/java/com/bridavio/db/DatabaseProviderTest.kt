/*
 * Checks that the database provider stores, updates and reads back the user row, and that the
 * image history table saves, observes and reloads rows. The data layer is reset before and after
 * each test, so getInstance opens a new database every time. Writes go through io, and changes are
 * watched through the observed values the DAOs return.
 */
package com.bridavio.db

import app.core.InstallIdGenerator
import app.state.CreationState
import com.bridavio.db.db_helpers.DatabaseProvider
import com.bridavio.db.model.CreationType
import com.bridavio.db.model.ImageHistory
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.awaitValue
import testutil.io
import testutil.resetDataLayer

@RunWith(RobolectricTestRunner::class)
class DatabaseProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The provider is lazy so that it is created only after the reset in forgetOpenedDatabase has
     * run.
     */
    private val provider by lazy { DatabaseProvider.getInstance(context) }

    @Before
    @After
    fun forgetOpenedDatabase() = resetDataLayer()

    @Test
    fun userRowIsCreatedReadAndUpdated() {
        io { provider.registerUser("+15550100") }
        val user = provider.userLiveData.awaitValue { it != null }!!
        // registerUser stores the install id as deviceId, next to the given phone number.
        assertEquals(InstallIdGenerator.obtainInstallId(context), user.deviceId)
        assertEquals("+15550100", user.phoneNumber)

        user.fcmToken = "token-1"
        user.credit = 7
        // The saved change is seen three ways: through the observed user, through runForUser, and
        // through a second provider built directly, which reads the same stored row.
        io { provider.saveUser(user) }
        provider.userLiveData.awaitValue { it?.fcmToken == "token-1" }
        var token: String? = null
        io { provider.runForUser { token = it } }
        assertEquals("token-1", token)
        assertEquals(listOf(7, "+15550100"), io { DatabaseProvider(context).getUser() }!!.let { listOf(it.credit, it.phoneNumber) })
    }

    @Test
    fun imageHistoryIsSavedAndLoaded() {
        val dao = provider.database.getImageHistoryDao()
        val history = ImageHistory("h1", "REALISTIC", CreationType.TATTOO, "a dragon", imageSrc = "/img/src.jpg")
        io { dao.saveHistory(history) }
        val observed = dao.observeHistory("h1")
        assertEquals(history, observed.awaitValue { it != null })

        // A copy with SUCCESS and an output path replaces the row with key h1. The observer then
        // sees the new state, and loadHistory returns the updated row.
        val done = history.copy(state = CreationState.SUCCESS, imageCreation = "/img/out.png")
        io { dao.saveHistory(done) }
        observed.awaitValue { it?.state == CreationState.SUCCESS }
        assertEquals(done, io { dao.loadHistory("h1") })
    }
}
