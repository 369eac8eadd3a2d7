/*
 * Opens the lists, followed-tags and filters screens with Robolectric against the standIn server,
 * waits for the rows the server already holds, then presses each screen's add button. Lists and
 * tags are added through a dialog answered with answerDialog, and the new one must then appear as
 * the last row. The filters button is checked only through the editor intent it records.
 */
package com.fenbevex.tusky.components

import com.fenbevex.tusky.components.login.LoginDriver
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.ListsActivity
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.components.filters.EditFilterActivity
import com.fenbevex.tusky.components.filters.FiltersActivity
import com.fenbevex.tusky.components.followedtags.FollowedTagsActivity
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The lists, followed-hashtags and filters screens against the stand-in: each lists what it holds, and
 * its add button (ActionClickListener kinds 6, 15 and 14) does what it offers.
 */
@RunWith(RobolectricTestRunner::class)
class ListScreensTest {
    private val application = RuntimeEnvironment.getApplication() as TuskyApplication

    @Test
    fun listsScreenShowsTheServersListsAndItsButtonMakesOne() {
        standIn.logIn(application, "alice")
        val activity = Robolectric.buildActivity(ListsActivity::class.java).setup().get()
        // The list shown first is one the server already holds for this user.
        awaitTexts(activity.binding.list, listOf("Friends"))

        activity.binding.fab.performClick()
        answerDialog("Family")
        // The new list is appended after the existing one without the screen being rebuilt.
        awaitTexts(activity.binding.list, listOf("Friends", "Family"))
    }

    @Test
    fun followedTagsScreenShowsTheServersTagsAndItsButtonFollowsOne() {
        standIn.logIn(application, "bob")
        val activity = Robolectric.buildActivity(FollowedTagsActivity::class.java).setup().get()
        awaitTexts(activity.binding.recyclerView, listOf("#caturday"))

        activity.binding.fab.performClick()
        // This dialog is a fragment shown asynchronously, so the test waits for it under its tag
        // before answerDialog takes the latest dialog.
        LoginDriver.await({ activity.supportFragmentManager.findFragmentByTag("dialog") != null }, "the tag dialog")
        // Typed with its leading #, the tag still shows as #android only once, so the # is not
        // doubled.
        answerDialog("#android")
        awaitTexts(activity.binding.recyclerView, listOf("#caturday", "#android"))
    }

    @Test
    fun filtersScreenShowsTheServersFiltersAndItsButtonOpensTheEditor() {
        standIn.logIn(application, "alice")
        val activity = Robolectric.buildActivity(FiltersActivity::class.java).setup().get()
        // Its view model comes from a ServiceScope, through Hilt's default factory.
        assertTrue(activity.defaultViewModelProviderFactory is HiltViewModelFactory)
        awaitTexts(activity.binding.recyclerView, listOf("Spoilers"))

        activity.binding.fab.performClick()
        // The editor is started for a result, and only its intent is checked; no editor activity
        // is built.
        val editor = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(EditFilterActivity::class.java.name, editor.component!!.className)
        // The extra is read with false as its default, so this passes only if the extra is present
        // and true.
        assertTrue(editor.getBooleanExtra("OPEN_WITH_SLIDE_IN", false))
    }

    companion object {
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
