/*
 * Tests the login screen end to end against the server that StandInProcess runs in its own JVM,
 * started once for the class and stopped after it. Before each test, useStandIn points the app at
 * that server. One test goes all the way to MainActivity and checks the stored account and the
 * toolbar; one checks the errors that keep the user on the login screen; one backs out of the web
 * view after reading the server's rules.
 */
package com.fenbevex.tusky.components.login

import android.view.View

import com.fenbevex.tusky.MainActivity
import com.fenbevex.tusky.R
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.db.AppDatabase

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Robolectric sets up the application anew for each test, so the preferences written in
     * pointAtStandIn are written again each time.
     */
    private val application = RuntimeEnvironment.getApplication() as TuskyApplication

    @Before
    fun pointAtStandIn() = LoginDriver.useStandIn(application, standIn)

    @Test
    fun logsInThroughTheServersPageAndOpensTheMainScreen() {
        val next = LoginDriver.logIn(standIn.domain(), "alice")

        // The intent that the login screen started names MainActivity; it is built further down to
        // check the toolbar.
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val active = (application.appComponent.accountManager.get() as AccountManager).activeAccount!!
        assertEquals("alice", active.username)
        assertEquals(standIn.domain(), active.domain)
        val stored = (application.appComponent.database.get() as AppDatabase).accountDao().loadAll()
        // The account's identifier is username@domain, and the single entry shows that one login
        // stores one row.
        assertEquals(listOf("alice@" + standIn.domain()), stored.map { it.identifier })
        assertTrue(stored[0].isActive)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // A finishing MainActivity would mean it did not stay open with the new account.
        assertFalse(main.isFinishing)
        assertEquals("alice@" + standIn.domain(), main.binding.toolbar.title.toString())
    }

    @Test
    fun emptyDomainAndUnreachableServerStayOnTheLoginScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        // A blank domain is refused before any network call: the error shows at once without
        // await, and no web view start is recorded.
        LoginDriver.submit(login, "   ")
        assertEquals(login.getString(R.string.error_invalid_domain), login.binding.domainTextInputLayout.error)
        assertNull(shadowOf(login).peekNextStartedActivityForResult())

        // The .test domain cannot be reached, so the error only comes after a failed network
        // attempt, which is why this one is awaited.
        LoginDriver.submit(login, "nowhere.test")
        LoginDriver.await({ login.binding.domainTextInputLayout.error != null }, "an error")
        assertEquals(login.getString(R.string.error_failed_app_registration), login.binding.domainTextInputLayout.error)
        // The input form is shown again after the failed attempt.
        assertEquals(View.VISIBLE, login.binding.loginInputLayout.visibility)
        assertNull(shadowOf(login).peekNextStartedActivityForResult())
    }

    @Test
    fun cancelledWebViewReturnsToTheLoginScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        LoginDriver.submit(login, standIn.domain())
        val web = LoginDriver.openWebView(login)

        // The options button shows once the server's rules are loaded, and lists them.
        LoginDriver.await({ web.binding.loginOptionsButton.visibility == View.VISIBLE }, "the options button")
        web.binding.loginOptionsButton.performClick()
        // getLatestDialog returns the dialog the options button just opened.
        val rules = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(rules.isShowing)
        assertTrue(rules.listView.adapter.count > 0)
        rules.dismiss()
        // Going back finishes the web view without following an authorize link, which the login
        // screen reports as cancelled.
        web.onBackPressedDispatcher.onBackPressed()
        assertTrue(web.isFinishing)
        LoginDriver.returnResult(login, web, web.intent)

        assertEquals(login.getString(R.string.error_login_cancelled), login.binding.domainTextInputLayout.error)
        assertEquals(View.VISIBLE, login.binding.loginInputLayout.visibility)
        // No account was created by the cancelled attempt.
        assertNull((application.appComponent.accountManager.get() as AccountManager).activeAccount)
    }

    companion object {
        /**
         * One server process serves every test in the class; each test logs in afresh.
         */
        private lateinit var standIn: StandInProcess

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            standIn = StandInProcess.start()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = standIn.stop()
    }
}
