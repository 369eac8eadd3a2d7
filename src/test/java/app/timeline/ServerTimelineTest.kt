package app.timeline

import androidx.recyclerview.widget.RecyclerView

import app.notifications.NotificationsAdapter
import app.notifications.NotificationsFragment

import com.fenbevex.tusky.MainActivity
import com.fenbevex.tusky.R
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.components.login.LoginDriver
import com.fenbevex.tusky.components.login.StandInProcess
import com.fenbevex.tusky.db.AccountManager

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import viewholder.StatusRowHolder

@RunWith(RobolectricTestRunner::class)
class ServerTimelineTest {
    private val application = RuntimeEnvironment.getApplication() as TuskyApplication

    /**
     * Reads only the laid-out rows, turning a status into its content text and a notification into
     * its two texts joined and trimmed, and any other holder into an empty string.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { i ->
        when (val holder = list.getChildViewHolder(list.getChildAt(i))) {
            is StatusRowHolder -> holder.binding.contentText.text.toString()
            is NotificationsAdapter.Holder -> "${holder.binding.firstText.text} ${holder.binding.secondText.text}".trim()
            else -> ""
        }
    }

    @Test
    fun theTabsFillTheCacheFromTheServer() {
        LoginDriver.useStandIn(application, standIn)
        LoginDriver.logIn(standIn.domain(), "alice")
        val account = (application.appComponent.accountManager.get() as AccountManager).activeAccount
        val client = application.appComponent.httpClient.get() as OkHttpClient
        val post = Request.Builder().url("https://${standIn.domain()}/api/v1/statuses")
            .header("Authorization", "Bearer ${account.accessToken}")
            .post(FormBody.Builder().add("status", "hello @alice").build()).build()
        // The post must succeed with HTTP 200 before the screens open, since nothing else puts the
        // status on the server.
        client.newCall(post).execute().use { assertEquals(200, it.code) }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        LoginDriver.await({ main.supportFragmentManager.fragments.any { it is TimelineFragment && it.view != null } }, "the timeline")
        val timeline = main.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits for exactly that one status, which only a fetch from the server can supply, as
        // nothing was cached beforehand.
        LoginDriver.await({ rows(timeline) == listOf("hello @alice") }, "the posted status")

        main.binding.tabLayout.getTabAt(1)!!.select()
        LoginDriver.await({ main.supportFragmentManager.fragments.any { it is NotificationsFragment && it.view != null } }, "the notifications")
        val notifications = main.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The expected row joins the holder's two texts, naming Alice, the mention and the status
        // text.
        LoginDriver.await({ rows(notifications) == listOf("Alice mention hello @alice") }, "the mention")
    }

    companion object {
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
