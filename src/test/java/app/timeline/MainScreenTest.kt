/*
 * Drives MainActivity on a local database with no server: accounts, statuses and notifications are
 * written straight into the cache. The tests then check the tabs, the drawer's destinations and
 * the order in which rows are read back. They also check how preference and status events sent
 * through the EventHub reach the timeline and notifications fragments. Each test starts with the
 * active account stored by storeAccount. Every check that depends on paging or cache work waits
 * through await rather than relying on one looper pass.
 */
package app.timeline

import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView

import app.db.entity.NotificationDataEntity
import app.events.PreferenceChangedEvent
import app.events.StatusEvent
import app.model.visibility.NotificationType
import app.notifications.NotificationsAdapter
import app.notifications.NotificationsFragment

import com.fenbevex.tusky.EditProfileActivity
import com.fenbevex.tusky.ListsActivity
import com.fenbevex.tusky.MainActivity
import com.fenbevex.tusky.R
import com.fenbevex.tusky.TabPreferenceActivity
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.components.announcements.AnnouncementsActivity
import com.fenbevex.tusky.components.compose.ComposeActivity
import com.fenbevex.tusky.components.filters.FiltersActivity
import com.fenbevex.tusky.components.followedtags.FollowedTagsActivity
import com.fenbevex.tusky.components.login.LoginActivity
import com.fenbevex.tusky.components.preference.PreferencesActivity
import com.fenbevex.tusky.components.scheduled.ScheduledStatusActivity
import com.fenbevex.tusky.components.search.SearchActivity
import com.fenbevex.tusky.components.trending.TrendingActivity
import com.fenbevex.tusky.db.AccountEntity
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.db.AppDatabase
import com.fenbevex.tusky.db.TestDatabase
import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.entity.TimelineAccount

import entities.TimelineEntity

import java.time.Duration

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import viewholder.StatusRowHolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val application = RuntimeEnvironment.getApplication() as TuskyApplication
    /**
     * Getters rather than fields, so each use asks the application component afresh.
     */
    private val database get() = application.appComponent.database.get() as AppDatabase
    private val accountManager get() = application.appComponent.accountManager.get() as AccountManager
    private val eventHub get() = application.appComponent.eventHub.get() as EventHub
    /**
     * Set before each test from the stored account and used as the owner of every cached row.
     */
    private var accountId = 0L

    @Before
    fun storeAccount() {
        // The entity is given id 0, and the id actually used is read back from the account manager
        // on the next line.
        database.accountDao().insertOrReplace(AccountEntity(0, "social.example.test", "secret-token", true, "1",
            "alice", "Alice", "", true, true, true, true, true, true, true, true, "0", "[]", ArrayList()))
        accountId = accountManager.activeAccount.id
    }

    /** Idles the main looper until the condition holds (the cache and paging work on other threads). */
    private fun await(what: String, condition: () -> Boolean) {
        // Ten-second deadline; each round first idles the main looper so posted work runs, then
        // tests the condition, then sleeps 10 ms to let other threads progress; on timeout check
        // throws IllegalStateException naming what was awaited.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    private fun dispatch(event: Any) {
        // The dispatch is launched on the main dispatcher and the looper is idled right after, so
        // subscribers have run before the caller asserts.
        GlobalScope.launch(Dispatchers.Main) { eventHub.dispatch(event) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Blocks until the account a1, the status and the home timeline entry for id are all stored; a
     * reply points at status x and account a1.
     */
    private fun cacheHomeStatus(id: String, reply: Boolean = false) = runBlocking {
        database.getTimelineAccountDao().insertAccount(TestDatabase.account("a1", accountId))
        val status = TestDatabase.status(id, accountId)
        database.getStatusDao().insertStatus(if (reply) status.copy(inReplyToId = "x", inReplyToAccountId = "a1") else status)
        database.getTimelineStore().insertTimeline(TimelineEntity(accountId, id, id, null, false))
    }

    /**
     * Reads only the rows the RecyclerView has laid out, turning a status into its content text
     * and a notification into its two texts joined and trimmed; any other holder gives an empty
     * string.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { i ->
        when (val holder = list.getChildViewHolder(list.getChildAt(i))) {
            is StatusRowHolder -> holder.binding.contentText.text.toString()
            is NotificationsAdapter.Holder -> "${holder.binding.firstText.text} ${holder.binding.secondText.text}".trim()
            else -> ""
        }
    }

    /**
     * setup takes the activity through create, start and resume, so its fragments get added.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun timeline(main: MainActivity): TimelineFragment {
        // Waits until a timeline fragment has its view; single() then fails if there is more than
        // one.
        await("the timeline tab") { main.supportFragmentManager.fragments.any { it is TimelineFragment && it.view != null } }
        return main.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().single()
    }

    @Test
    fun mainScreenShowsTheHomeAndNotificationsTabsAndTheComposeButton() {
        val main = start()
        val tabs = main.binding.tabLayout
        assertEquals(listOf("Home", "Notifications"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        timeline(main)
        tabs.getTabAt(1)!!.select()
        await("the notifications tab") { main.supportFragmentManager.fragments.any { it is NotificationsFragment && it.view != null } }
        // Selecting the second tab moves the pager to position 1.
        assertEquals(1, main.binding.pager.currentItem)

        main.binding.fab.performClick()
        // The floating button starts ComposeActivity; nextStartedActivity also consumes that
        // intent.
        assertEquals(ComposeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "h1000dp") // tall enough for the whole drawer
    fun theToolbarOpensTheDrawerWhoseItemsOpenTheScreens() {
        val main = start()
        val navigation = ArrayList<View>()
        // The navigation button is found by its content description, not its text.
        main.binding.toolbar.findViewsWithText(navigation, "Open the drawer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        navigation.single().performClick()
        // The drawer slides open over a second of frames, each of which draws it (computeScroll) in turn.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            main.binding.navigationDrawer.computeScroll()
        }
        assertTrue(main.binding.navigationDrawer.isDrawerOpen(GravityCompat.START))

        val items = main.binding.drawerView.recyclerView
        fun name(position: Int) = items.getChildAt(position)
            .findViewById<TextView>(com.mikepenz.materialdrawer.R.id.material_drawer_name)!!.text.toString()
        // The last item logs out (LogoutTest).
        assertEquals(15, items.childCount)
        assertEquals("Log out", name(14))
        // Each of the first 14 items is clicked in turn, and nextStartedActivity consumes the
        // intent each click made, so every item sees only its own; a missing type extra reads as
        // 0.
        val opened = (0 until 14).map { position ->
            val name = name(position)
            items.getChildAt(position).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(main).nextStartedActivity
            Triple(name, intent?.component?.className, intent?.getIntExtra("type", 0))
        }
        // The last preference rows open the same activity and differ only by type 1, 2 and 3.
        assertEquals(listOf(
            Triple("Edit profile", EditProfileActivity::class.java.name, 0),
            Triple("Lists", ListsActivity::class.java.name, 0),
            Triple("Followed hashtags", FollowedTagsActivity::class.java.name, 0),
            Triple("Filters", FiltersActivity::class.java.name, 0),
            Triple("Scheduled posts", ScheduledStatusActivity::class.java.name, 0),
            Triple("Search", SearchActivity::class.java.name, 0),
            Triple("Trending", TrendingActivity::class.java.name, 0),
            Triple("Announcements", AnnouncementsActivity::class.java.name, 0),
            Triple("Tabs", TabPreferenceActivity::class.java.name, 0),
            Triple("Preferences", PreferencesActivity::class.java.name, 0),
            Triple("Account preferences", PreferencesActivity::class.java.name, 1),
            Triple("Notification preferences", PreferencesActivity::class.java.name, 2),
            Triple("Home tab filters", PreferencesActivity::class.java.name, 3),
            Triple("Add account", LoginActivity::class.java.name, 0),
        ), opened)
    }

    @Test
    fun homeTimelineShowsTheCachedStatusesNewestFirst() {
        // Ids 9 and 10 come back as 10 then 9, so the order is not descending string order, where
        // "9" would come before "10".
        cacheHomeStatus("9")
        cacheHomeStatus("10")
        val list = timeline(start()).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        await("two rows") { list.childCount == 2 }
        assertEquals(listOf("hello 10", "hello 9"), rows(list))
    }

    @Test
    fun preferenceAndStatusEventsReachTheTimeline() {
        cacheHomeStatus("1")
        // Status 2 is a reply, so turning home replies off below leaves only status 1.
        cacheHomeStatus("2", reply = true)
        val fragment = timeline(start())
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        await("two rows") { list.childCount == 2 }

        // Media previews off: the adapter's options change and every row is bound again.
        var changed = -1
        // Keeps the item count of the last range change, so 2 means both rows were bound again.
        fragment.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                changed = itemCount
            }
        })
        // The account field is changed before the event, which carries only the name of the
        // preference that changed.
        accountManager.activeAccount.mediaPreviewEnabled = false
        dispatch(PreferenceChangedEvent("mediaPreviewEnabled"))
        assertFalse(fragment.adapter.displayOptions.mediaPreviewEnabled)
        assertEquals(2, changed)

        // The reading order reaches the fragment and its view model; an unknown one falls back to 2.
        fragment.preferences.edit().putString("readingOrder", "oldest_first").commit()
        dispatch(PreferenceChangedEvent("readingOrder"))
        // "oldest_first" is read as 1 in both the fragment and its view model.
        assertEquals(1, fragment.readingOrder)
        assertEquals(1, fragment.viewModel.readingOrder)
        fragment.preferences.edit().putString("readingOrder", "sideways").commit()
        dispatch(PreferenceChangedEvent("readingOrder"))
        assertEquals(2, fragment.readingOrder)
        assertEquals(2, fragment.viewModel.readingOrder)

        // Replies off on the home timeline: the view model leaves them out.
        accountManager.activeAccount.showHomeReplies = false
        dispatch(PreferenceChangedEvent("tabFilterHomeReplies_v2"))
        await("one row") { list.childCount == 1 }
        assertEquals(listOf("hello 1"), rows(list))

        // A posted status makes the home timeline load again.
        cacheHomeStatus("3")
        dispatch(StatusEvent(posted()))
        await("the new status") { rows(list) == listOf("hello 3", "hello 1") }
    }

    /**
     * Builds the status carried by the event: id 3 by alice with the text "hello 3", every other
     * field empty, false or zero.
     */
    private fun posted() = Status("3", null, TimelineAccount("1", "alice", "alice", "Alice", "", "", emptyList(), false),
        null, null, null, "hello 3", java.util.Date(), null, emptyList(), 0, 0, 0, false, false, false, false, "",
        null, emptyList(), emptyList(), emptyList(), null, false, false, null, null, null, emptyList())

    @Test
    fun notificationsReadBackInOrderAndFollowTheFilterPreference() {
        runBlocking {
            // Inserted out of order as 99, 100, 7, each with its own account a99, a100, a7.
            for (id in listOf("99", "100", "7")) {
                database.getTimelineAccountDao().insertAccount(TestDatabase.account("a$id", accountId))
                database.notificationsDao().insertNotification(
                    NotificationDataEntity(accountId, NotificationType.FOLLOW, id, "a$id", null, null, false))
            }
        }
        val main = start()
        main.binding.tabLayout.getTabAt(1)!!.select()
        await("the notifications tab") { main.supportFragmentManager.fragments.any { it is NotificationsFragment && it.view != null } }
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        await("three rows") { list.childCount == 3 }
        // Read back as 100, 99, 7: highest id first, which is neither insertion order nor string
        // order.
        assertEquals(listOf("Name a100 follow", "Name a99 follow", "Name a7 follow"), rows(list))

        val filterBar = fragment.requireView().findViewById<View>(R.id.filterBar)!!
        // The filter bar shows by default; writing the preference as false and dispatching the
        // change hides it with GONE.
        assertTrue(filterBar.isShown)
        fragment.preferences.edit().putBoolean("showNotificationsFilter", false).commit()
        dispatch(PreferenceChangedEvent("showNotificationsFilter"))
        assertEquals(View.GONE, filterBar.visibility)
    }
}
