/*
 * Drives ScheduledStatusActivity against a StandInAccount that is started once for the class and
 * stopped after it. Each test logs in its own user first. Each row in the activity's list is a
 * LinearLayout whose first child is the post text and whose second child is its delete Button.
 * Loading and deleting finish later than the click, so checks use awaitTexts, which polls
 * LoginDriver.await until the texts match.
 */
package com.fenbevex.tusky.components.scheduled

import com.fenbevex.tusky.components.login.LoginDriver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.appstore.StatusScheduledEvent
import com.fenbevex.tusky.components.StandInAccount
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScheduledStatusActivityTest {
    private val application = RuntimeEnvironment.getApplication() as TuskyApplication

    private fun rows(activity: ScheduledStatusActivity): List<LinearLayout> {
        val list = activity.binding.list
        // Every child is cast to LinearLayout, so any other kind of child in the list throws
        // ClassCastException.
        return (0 until list.childCount).map { list.getChildAt(it) as LinearLayout }
    }

    private fun texts(activity: ScheduledStatusActivity) = rows(activity).map { (it.getChildAt(0) as TextView).text.toString() }

    private fun awaitTexts(activity: ScheduledStatusActivity, expected: List<String>) =
        LoginDriver.await({ texts(activity) == expected }, "the rows $expected, showing ${texts(activity)}")

    @Test
    fun listsTheServersScheduledPostsAndDeletesOne() {
        standIn.logIn(application, "alice")
        val activity = Robolectric.buildActivity(ScheduledStatusActivity::class.java).setup().get()
        // Next week's post is listed before tomorrow's, so the first row's button deletes "A post
        // for next week".
        awaitTexts(activity, listOf("A post for next week", "A post for tomorrow"))

        (rows(activity)[0].getChildAt(1) as Button).performClick()
        awaitTexts(activity, listOf("A post for tomorrow"))
        // Each scheduled post in the raw JSON from a direct GET has one "scheduled_at" key, so a
        // count of 1 means the server itself kept only one post.
        assertEquals(1, Regex("\"scheduled_at\"").findAll(standIn.call(application, "GET", "api/v1/scheduled_statuses")).count())
    }

    @Test
    fun failedDeleteKeepsTheRowAndAnEventReloadsFromTheServer() {
        standIn.logIn(application, "bob")
        val activity = Robolectric.buildActivity(ScheduledStatusActivity::class.java).setup().get()
        awaitTexts(activity, listOf("A post for next week", "A post for tomorrow"))
        // With limit=1 the first "id" match in the reply belongs to the first listed post, which
        // is then deleted on the server behind the activity's back.
        val id = Regex("\"id\":\"(\\d+)\"").find(standIn.call(application, "GET", "api/v1/scheduled_statuses?limit=1"))!!.groupValues[1]
        standIn.call(application, "DELETE", "api/v1/scheduled_statuses/$id")

        // The server no longer has it: the delete fails and the list stays as it was.
        (rows(activity)[0].getChildAt(1) as Button).performClick()
        // awaitTexts cannot prove that nothing changed, because the expected rows are already
        // shown; settle lets the failed delete finish first.
        StandInAccount.settle()
        assertEquals(listOf("A post for next week", "A post for tomorrow"), texts(activity))

        // The event makes the activity reload from the server, which now has only tomorrow's post.
        runBlocking { activity.eventHub.dispatch(StatusScheduledEvent) }
        awaitTexts(activity, listOf("A post for tomorrow"))
    }

    companion object {
        /**
         * Set by startStandIn before any test runs, and shared by all of them.
         */
        private lateinit var standIn: StandInAccount

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            standIn = StandInAccount.start()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = standIn.stop()
    }
}
