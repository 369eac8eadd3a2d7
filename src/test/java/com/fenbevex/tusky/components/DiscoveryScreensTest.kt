/*
 * Drives the search, trending, announcements, tab-preference and filter-editor screens end to end,
 * against the server that StandInAccount runs in its own JVM. Each test logs a user in through
 * standIn and seeds content by calling the server's REST API directly. It then builds the activity
 * with Robolectric and polls with LoginDriver.await or awaitTexts until the rows match, because
 * the app's network calls finish on other threads. Clicks that open a screen are checked through
 * the shadow's recorded intent, and saves are checked by reading back what the server stored.
 */
package com.fenbevex.tusky.components

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.timeline.TimelineFragment
import com.fenbevex.tusky.MainActivity
import com.fenbevex.tusky.R
import com.fenbevex.tusky.StatusListActivity
import com.fenbevex.tusky.TabPreferenceActivity
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.components.account.AccountActivity
import com.fenbevex.tusky.components.announcements.AnnouncementsActivity
import com.fenbevex.tusky.components.filters.EditFilterActivity
import com.fenbevex.tusky.components.filters.FiltersActivity
import com.fenbevex.tusky.components.login.LoginDriver
import com.fenbevex.tusky.components.search.SearchActivity
import com.fenbevex.tusky.components.trending.TrendingActivity
import com.fenbevex.tusky.components.viewthread.ViewThreadActivity
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject
import viewholder.StatusRowHolder
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Search, trending, announcements, the tab preferences and the filter editor against the stand-in, each
 * started as the user reaches it.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryScreensTest {
    /**
     * The Robolectric application of the running test; its appComponent supplies the database,
     * preferences and HTTP client that standIn writes to and sends through.
     */
    private val application = RuntimeEnvironment.getApplication() as TuskyApplication

    /**
     * Returns the first visible row whose text equals text; first throws NoSuchElementException
     * when no row matches, and the cast throws if a row is not a TextView.
     */
    private fun row(list: RecyclerView, text: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { (it as TextView).text.toString() == text }

    /** The home timeline's rows: each status's text. */
    private fun statuses(list: RecyclerView) = (0 until list.childCount).map {
        (list.getChildViewHolder(list.getChildAt(it)) as StatusRowHolder).binding.contentText.text.toString()
    }

    /**
     * Reads every filter from the server's v2 filters endpoint as the logged-in user, so a test
     * can check what a save really stored rather than what the screen shows.
     */
    private fun filters() = JSONArray(standIn.call(application, "GET", "api/v2/filters")).let { all -> (0 until all.length()).map { all.getJSONObject(it) } }

    /**
     * Posts through the API rather than the composer, with the text URL-encoded into the query;
     * for example "#beach" is sent as %23beach, whereas a raw # would begin a URL fragment and cut
     * the status off. Returns the new status as JSON text.
     */
    private fun post(text: String) = standIn.call(application, "POST", "api/v1/statuses?status=" + URLEncoder.encode(text, "UTF-8"))

    /** The list of the search screen's page of that position (0 posts, 1 accounts, 2 hashtags), shown. */
    private fun searchPage(activity: SearchActivity, position: Int): RecyclerView {
        // Selecting the tab moves the pager; the page is then looked up by adapter position in the
        // pager's first child, which is its RecyclerView of pages.
        activity.binding.tabLayout.getTabAt(position)!!.select()
        var page: RecyclerView? = null
        // The lookup is repeated on every poll because the page's holder may not exist or be laid
        // out yet; page keeps the last result for the return.
        LoginDriver.await({
            page = (activity.binding.pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)?.itemView as RecyclerView?
            page != null && page!!.isShown
        }, "the search page $position")
        return page!!
    }

    @Test
    fun searchShowsThePostsAndTheAccountThatHoldTheWordAndTheyOpen() {
        // logIn stores a fresh token, which post and filters then send.
        standIn.logIn(application, "alice")
        // Only this status's id is kept, to compare it with the id the thread screen is opened
        // with.
        val lunch = JSONObject(post("Lunch with bob")).getString("id")
        post("bob brought cake")
        post("Nothing to see")
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The second argument submits the query, so the search starts just as the keyboard's
        // search key would start it.
        activity.searchView.setQuery("bob", true)
        val posts = searchPage(activity, 0)
        // Two of the three posts contain the word, and the third must not appear; the later post
        // is expected first.
        awaitTexts(posts, listOf("bob brought cake", "Lunch with bob"))
        row(posts, "Lunch with bob").performClick()
        // Robolectric starts no screen on a click; the intent is only recorded, and
        // nextStartedActivity takes it off the queue.
        val thread = shadowOf(activity).nextStartedActivity
        assertEquals(ViewThreadActivity::class.java.name, thread.component!!.className)
        assertEquals(lunch, thread.getStringExtra(ViewThreadActivity.EXTRA_ID))

        // Switching to the accounts page needs no new query, because the same search fills all
        // three pages.
        val accounts = searchPage(activity, 1)
        awaitTexts(accounts, listOf("Bob @bob"))
        row(accounts, "Bob @bob").performClick()
        val account = shadowOf(activity).nextStartedActivity
        assertEquals(AccountActivity::class.java.name, account.component!!.className)
        // The account row carries the server's id of the matched account as a string.
        assertEquals("2", account.getStringExtra(AccountActivity.ACCOUNT_ID))
    }

    @Test
    fun anEmptySearchClearsTheResultsAndAsksNothing() {
        standIn.logIn(application, "alice")
        post("A note for carol")
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Nothing is searched when the screen opens.
        assertEquals(listOf(0, 0, 0), activity.results.map { it.itemCount })
        // Once this query has filled the posts page, the later empty search has something to
        // clear.
        activity.searchView.setQuery("carol", true)
        val posts = searchPage(activity, 0)
        awaitTexts(posts, listOf("A note for carol"))

        // The view model is called directly, which tests its own handling of an empty query: the
        // shown posts must go, and all three result adapters must drop to zero items.
        activity.viewModel.search("")
        awaitTexts(posts, emptyList())
        assertEquals(listOf(0, 0, 0), activity.results.map { it.itemCount })
        // The screen must survive the empty search rather than finish.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun trendingShowsTheServersHashtagsMostUsedFirstAndATagOpensItsTimeline() {
        standIn.logIn(application, "bob")
        // The tag cats appears in two posts (once written #Cats) and beach appears in one, so cats
        // must rank first; the tag in capitals is expected to show in lower case.
        post("Sunset at the #beach")
        post("#Cats and more #cats")
        post("#cats again")
        val activity = Robolectric.buildActivity(TrendingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.trendingList)!!
        // The first row is the list's header, and the tags follow it in order of use.
        awaitTexts(list, listOf("Trending hashtags", "#cats", "#beach"))
        // Both progress views must be gone once the list has arrived, so no spinner is left
        // running.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.trendingLoading)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.trendingRefreshing)!!.visibility)

        // A tap on the message view loads them again (ActionClickListener's default kind, the retry).
        post("#dogs #dogs")
        post("#dogs")
        post("More #dogs")
        // Three posts now carry dogs, against two for cats, so after the reload dogs must lead;
        // the list can only change because the tap fetched it again.
        activity.findViewById<View>(R.id.trendingMessage)!!.performClick()
        awaitTexts(list, listOf("Trending hashtags", "#dogs", "#cats", "#beach"))

        // A tag row opens the hashtag timeline, and the extra holds the tag without its #.
        row(list, "#cats").performClick()
        val timeline = shadowOf(activity).nextStartedActivity
        assertEquals(StatusListActivity::class.java.name, timeline.component!!.className)
        assertEquals("cats", timeline.getStringExtra(StatusListActivity.EXTRA_HASHTAG))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun announcementsScreenListsTheServersAnnouncements() {
        standIn.logIn(application, "alice")
        val activity = Robolectric.buildActivity(AnnouncementsActivity::class.java).setup().get()
        // This test creates no announcements, so these rows come from what the server already
        // holds.
        awaitTexts(activity.binding.recyclerView!!, listOf("Welcome to the stand-in server.", "Maintenance on Sunday night."))
    }

    @Test
    fun anAddedTabShowsOnTheMainScreenAndARemovedOneGoes() {
        standIn.logIn(application, "alice")
        // The controller is kept, not just the activity, so the main screen can be paused, stopped
        // and brought back while the preferences change.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Reads the titles afresh on each call, so it can be polled after the tabs are rebuilt.
        val tabTitles = { (0 until main.get().binding.tabLayout.tabCount).map { main.get().binding.tabLayout.getTabAt(it)!!.text.toString() } }
        assertEquals(listOf("Home", "Notifications"), tabTitles())

        // Pausing and stopping mirrors leaving the main screen for the preferences; the tabs are
        // expected to change only once it is restarted and resumed.
        main.pause().stop()
        val preferences = Robolectric.buildActivity(TabPreferenceActivity::class.java).setup().get()
        awaitTexts(preferences.binding.addedTabs, listOf("Home", "Notifications"))
        // The add button offers only the tabs not yet added, and Trending is expected to be the
        // only one.
        preferences.binding.addTabButton.performClick()
        awaitTexts(preferences.binding.availableTabs, listOf("Trending"))
        row(preferences.binding.availableTabs, "Trending").performClick()
        awaitTexts(preferences.binding.addedTabs, listOf("Home", "Notifications", "Trending"))
        // Tapping an added tab removes it, so Home and Trending are left.
        row(preferences.binding.addedTabs, "Notifications").performClick()
        awaitTexts(preferences.binding.addedTabs, listOf("Home", "Trending"))

        main.restart().start().resume()
        // The tabs may be rebuilt after resume, so the titles are polled. The message string is
        // built once, when await is called, so it holds the titles seen before polling began.
        LoginDriver.await({ tabTitles() == listOf("Home", "Trending") }, "the chosen tabs, showing ${tabTitles()}")
    }

    @Test
    fun aFilterMadeForAWordHidesItsPostsOnTheHomeTimeline() {
        standIn.logIn(application, "alice")
        post("I love spinach")
        post("Pasta tonight")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The timeline fragment attaches after the main screen's setup, so the test waits for one
        // that has a view before looking up its list.
        LoginDriver.await({ main.supportFragmentManager.fragments.any { it is TimelineFragment && it.view != null } }, "the home timeline")
        // single() needs exactly one TimelineFragment among the manager's fragments and throws
        // otherwise.
        val home = main.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // containsAll ignores the row order and any other rows.
        LoginDriver.await({ statuses(home).containsAll(listOf("Pasta tonight", "I love spinach")) }, "the posts")

        // Built without an intent, the editor starts empty, and the save below creates a new
        // filter on the server.
        val editor = Robolectric.buildActivity(EditFilterActivity::class.java).setup().get()
        editor.binding.filterTitle.setText("Greens")
        editor.binding.filterAddKeyword.performClick()
        // The add-keyword button opens a dialog, and answerDialog types the word and confirms it
        // before the next step.
        answerDialog("spinach")
        editor.binding.filterContextHome.isChecked = true
        editor.binding.filterActionHide.isChecked = true
        editor.binding.saveButton.performClick()
        // Waiting for the editor to finish orders the server checks below after the save's
        // request.
        LoginDriver.await({ editor.isFinishing }, "the editor to save")

        val greens = filters().single { it.getString("title") == "Greens" }
        // Only the home context was checked, so the server must store exactly that one context.
        assertEquals("[\"home\"]", greens.getJSONArray("context").toString())
        assertEquals("hide", greens.getString("filter_action"))
        assertEquals("spinach", greens.getJSONArray("keywords").getJSONObject(0).getString("keyword"))
        // The timeline must drop the matching post and keep the other without the test refreshing
        // it.
        LoginDriver.await({ "Pasta tonight" in statuses(home) && "I love spinach" !in statuses(home) }, "the post to go")
    }

    @Test
    fun aFiltersRowOpensTheEditorWhichChangesIt() {
        standIn.logIn(application, "bob")
        val screen = Robolectric.buildActivity(FiltersActivity::class.java).setup().get()
        // A filter titled Spoilers is already on the server for this user.
        awaitTexts(screen.binding.recyclerView!!, listOf("Spoilers"))
        row(screen.binding.recyclerView!!, "Spoilers").performClick()
        // FiltersActivity starts the editor for a result, so the intent is read from
        // nextStartedActivityForResult.
        val intent = shadowOf(screen).nextStartedActivityForResult.intent

        val editor = Robolectric.buildActivity(EditFilterActivity::class.java, intent).setup().get()
        assertEquals("Spoilers", editor.binding.filterTitle.text.toString())
        // The boxes are listed as home, notifications, public, thread and account; the loaded
        // filter has home and public.
        assertEquals(listOf(true, false, true, false, false), listOf(editor.binding.filterContextHome, editor.binding.filterContextNotifications,
            editor.binding.filterContextPublic, editor.binding.filterContextThread, editor.binding.filterContextAccount).map { it.isChecked })
        assertTrue(editor.binding.filterActionWarn.isChecked)
        // Its keyword's chip goes, a new one comes, and it lasts a day from now on.
        val chip = (0 until editor.binding.filterKeywords.childCount).map { editor.binding.filterKeywords.getChildAt(it) }
            .first { (it as TextView).text == "spoiler" } as com.google.android.material.chip.Chip
        // Closing the chip removes the keyword in the editor, so the saved filter ends up with
        // only the new keyword.
        chip.performCloseIconClick()
        editor.binding.filterAddKeyword.performClick()
        answerDialog("finale")
        // Calls the dropdown's listener directly with position 5 (passed as both position and id)
        // and no views, so no popup has to open.
        editor.binding.dropdown.onItemClickListener.onItemClick(null, null, 5, 5)
        editor.binding.filterContextNotifications.isChecked = true
        editor.binding.saveButton.performClick()
        LoginDriver.await({ editor.isFinishing }, "the editor to save")

        val spoilers = filters().single { it.getString("title") == "Spoilers" }
        // The context gains notifications and keeps home and public, in that order.
        assertEquals("[\"home\",\"notifications\",\"public\"]", spoilers.getJSONArray("context").toString())
        assertEquals("finale", spoilers.getJSONArray("keywords").getJSONObject(0).getString("keyword"))
        assertEquals(1, spoilers.getJSONArray("keywords").length())
        // The chosen expiry makes expires_at non-null on the server.
        assertFalse(spoilers.isNull("expires_at"))
    }

    @Test
    fun aFilterTheServerRefusesKeepsTheEditorOpen() {
        standIn.logIn(application, "alice")
        val editor = Robolectric.buildActivity(EditFilterActivity::class.java).setup().get()
        editor.binding.filterTitle.setText("No context")
        // The filter has a title but no context box checked.
        editor.binding.saveButton.performClick()
        // There is no finish to wait for here, so settle runs the looper for a fixed second
        // instead.
        StandInAccount.settle()
        // The server's answer shows, and the editor stays.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("422"))
        assertFalse(editor.isFinishing)
        // Nothing was stored on the server under that title.
        assertTrue(filters().none { it.getString("title") == "No context" })
    }

    companion object {
        private lateinit var standIn: StandInAccount

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // One server process is started for all the tests of this class, and each test logs in
            // again on it.
            standIn = StandInAccount.start()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = standIn.stop()
    }
}
