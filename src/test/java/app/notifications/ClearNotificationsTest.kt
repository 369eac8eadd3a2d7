package app.notifications

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.fenbevex.tusky.MainActivity
import com.fenbevex.tusky.R
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.components.login.LoginDriver
import com.fenbevex.tusky.components.login.StandInProcess
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.db.AppDatabase

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ClearNotificationsTest {
    private val application = RuntimeEnvironment.getApplication() as TuskyApplication

    /**
     * Counts cached notifications with a raw COUNT query, which always returns one row, so moving
     * to the first row before reading is enough; use closes the cursor.
     */
    private fun cachedNotifications() = (application.appComponent.database.get() as AppDatabase).openHelper.readableDatabase
        .query("SELECT COUNT(*) FROM NotificationEntity").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun clearingAsksThenEmptiesTheServerAndTheCache() {
        LoginDriver.useStandIn(application, standIn)
        LoginDriver.logIn(standIn.domain(), "alice")
        val token = (application.appComponent.accountManager.get() as AccountManager).activeAccount.accessToken
        val client = application.appComponent.httpClient.get() as OkHttpClient
        val server = "https://${standIn.domain()}/api/v1"
        // Posted with the account's own bearer token so the server takes it as alice's status; the
        // response is only closed.
        client.newCall(Request.Builder().url("$server/statuses").header("Authorization", "Bearer $token")
            .post(FormBody.Builder().add("status", "hello @alice").build()).build()).execute().close()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.tabLayout.getTabAt(1)!!.select()
        LoginDriver.await({ main.supportFragmentManager.fragments.any { it is NotificationsFragment && it.view != null } }, "the notifications")
        val list = main.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        LoginDriver.await({ list.childCount == 1 }, "the mention")

        // The toolbar's item asks first.
        val item = ArrayList<View>()
        // Polled until found, because findViewsWithText only sees views already in the toolbar.
        LoginDriver.await({
            main.binding.toolbar.findViewsWithText(item, "Clear notifications", View.FIND_VIEWS_WITH_TEXT)
            item.isNotEmpty()
        }, "the clear item")
        item.first().performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(1, cachedNotifications())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        LoginDriver.await({ list.childCount == 0 }, "the empty list")
        assertEquals(0, cachedNotifications())
        // Asking the server directly with the same token shows the clear reached it, not only the
        // local cache.
        val onServer = client.newCall(Request.Builder().url("$server/notifications").header("Authorization", "Bearer $token").build())
            .execute().use { it.body!!.string() }
        assertEquals("[]", onServer)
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
