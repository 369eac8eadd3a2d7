/*
 * Tests logging out against the server run by StandInProcess: it logs in with LoginDriver, logs
 * out from MainActivity, then checks the token, the stored accounts, the account's drafts and
 * which screen comes next. verify asks the server directly whether a token still works, before and
 * after, so revocation is seen on the server's side and not only in the app. The third test
 * replaces the app component over the same database to log out after a restart, through the
 * navigation drawer.
 */
package com.fenbevex.tusky.components.login

import android.widget.TextView

import androidx.core.view.GravityCompat

import app.db.entity.DraftEntity
import app.di.AppComponent
import app.model.visibility.Visibility
import appmodule.AppModule

import com.fenbevex.tusky.MainActivity
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.db.AppDatabase

import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient
import okhttp3.Request

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    private val application = RuntimeEnvironment.getApplication() as TuskyApplication
    /**
     * Getters, not stored values: each read goes through the current appComponent, so after the
     * restart test replaces it, the next read sees the new one.
     */
    private val accountManager get() = application.appComponent.accountManager.get() as AccountManager
    private val database get() = application.appComponent.database.get() as AppDatabase

    @Before
    fun pointAtStandIn() = LoginDriver.useStandIn(application, standIn)

    /** What the server answers to the token now (200 while valid, 401 once revoked). */
    private fun verify(token: String): Int {
        // The app's own client goes through the proxy and trust store that useStandIn set.
        val client = application.appComponent.httpClient.get() as OkHttpClient
        val request = Request.Builder().url("https://${standIn.domain()}/api/v1/accounts/verify_credentials")
            .header("Authorization", "Bearer $token").build()
        // use closes the response; only its status code is kept.
        return client.newCall(request).execute().use { it.code }
    }

    /** Logs the active account out from the main screen; the screen that follows. */
    private fun logOutFrom(next: android.content.Intent): String {
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        logout(main)
        // Logout finishes MainActivity and starts the next screen; the class name returned is
        // MainActivity when another account is left and LoginActivity when none is.
        LoginDriver.await({ main.isFinishing }, "the logout")
        return shadowOf(main).nextStartedActivity.component!!.className
    }

    @Test
    fun loggingOutOfOneAccountLeavesTheOtherActive() {
        LoginDriver.logIn(standIn.domain(), "alice")
        // The later login becomes the active one, so bob is active here while alice stays stored.
        val next = LoginDriver.logIn(standIn.domain(), "bob")
        val bob = accountManager.activeAccount!!
        val token = bob.accessToken
        assertEquals(listOf("alice", "bob"), accountManager.accounts.map { it.username })
        runBlocking {
            // A draft is stored for bob so the test can check that logging out removes his drafts;
            // only bob.id matters among these constructor arguments.
            database.getDraftDao().insertOrReplace(DraftEntity(0, bob.id, null, "draft", null, false,
                Visibility.PUBLIC, "[]", null, false, null, null))
        }
        // The token works before logout, so the 401 afterwards shows that logout revoked it.
        assertEquals(200, verify(token))

        assertEquals(MainActivity::class.java.name, logOutFrom(next))

        assertEquals(401, verify(token))
        assertEquals("alice", accountManager.activeAccount!!.username)
        val stored = database.accountDao().loadAll()
        assertEquals(listOf("alice"), stored.map { it.username })
        assertTrue(stored[0].isActive)
        // bob's id is read from the account object taken before logout, since his stored row is
        // gone by now.
        assertEquals(emptyList<DraftEntity>(), runBlocking { database.getDraftDao().loadDrafts(bob.id) })
    }

    @Test
    fun loggingOutOfTheLastAccountReturnsToTheLoginScreen() {
        val next = LoginDriver.logIn(standIn.domain(), "alice")
        // The token is read before logout, because afterwards there is no account left to read it
        // from.
        val token = accountManager.activeAccount!!.accessToken
        // With no account left wanting notifications, logout also cancels the background work.
        accountManager.activeAccount!!.notificationsEnabled = false

        assertEquals(LoginActivity::class.java.name, logOutFrom(next))

        assertEquals(401, verify(token))
        assertNull(accountManager.activeAccount)
        // With the last account gone, the account table is empty.
        assertEquals(emptyList<Any>(), database.accountDao().loadAll())
    }

    @Test
    @Config(qualifiers = "h1000dp") // tall enough for the whole drawer
    fun loggingOutFromTheDrawerAfterAnAppRestartRevokesTheToken() {
        LoginDriver.logIn(standIn.domain(), "alice")
        LoginDriver.logIn(standIn.domain(), "bob")
        val token = accountManager.activeAccount!!.accessToken
        // The app restarts: a new component over the same database.
        database.close()
        application.appComponent = AppComponent(AppModule(application))

        // Built without an intent, as a launch after a restart would be; bob, the last one logged
        // in, is the active account.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navigationDrawer.openDrawer(GravityCompat.START, false)
        val items = main.binding.drawerView.recyclerView
        (0 until items.childCount).map { items.getChildAt(it) }
            .single { it.findViewById<TextView>(com.mikepenz.materialdrawer.R.id.material_drawer_name)!!.text == "Log out" }
            .performClick()
        LoginDriver.await({ main.isFinishing }, "the logout")

        // As in logOutFrom, another account left means MainActivity is started again, now with
        // alice active.
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("alice", accountManager.activeAccount!!.username)
        assertEquals(401, verify(token))
    }

    companion object {
        private lateinit var standIn: StandInProcess

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // The server process is started once and shared by all three tests.
            standIn = StandInProcess.start()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = standIn.stop()
    }
}
