/*
 * Exercises the account screen, the profile editor, the edit history of a status and the report
 * screen against the standIn server, through Robolectric. Each test logs in the user with id 1 and
 * seeds statuses, mutes or edits with direct API calls. It then opens a screen and polls with
 * LoginDriver.await until the views show the server's data, and checks the results by reading the
 * server's state back. View trees are searched by type and shown text with texts and find, rather
 * than by id. Where the screen schedules timed changes, the main looper is advanced by hand.
 */
package com.fenbevex.tusky.components.account

import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.recyclerview.widget.RecyclerView

import app.account.EditHistoryFragment
import app.account.ColoredTagStyle

import com.fenbevex.tusky.BaseActivity
import com.fenbevex.tusky.EditProfileActivity
import com.fenbevex.tusky.MainActivity
import com.fenbevex.tusky.R
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.components.StandInAccount
import com.fenbevex.tusky.components.login.LoginDriver
import com.fenbevex.tusky.components.report.ReportActivity
import com.fenbevex.tusky.db.AccountManager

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
import org.robolectric.shadows.ShadowPopupMenu

import java.time.Duration

import viewholder.StatusItemHolder
import viewholder.StatusRowHolder

/**
 * The profiles against the stand-in: an account's screen and following it, the profile editor, the
 * edit history of a status and reporting an account. Alice (id 1) is the user; bob is id 2.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilesTest {
    private val application = RuntimeEnvironment.getApplication() as TuskyApplication

    /** The texts of the visible text views under the view. */
    private fun texts(view: View): List<String> = when {
        // A view that is not visible hides its whole subtree, so nothing under it counts even if a
        // child is itself visible; INVISIBLE counts the same as GONE.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first in child order; a match's own children are not searched, so nested matches are
     * not returned.
     */
    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** Posts a status as that user; its id. */
    private fun post(token: String, text: String) =
        Regex("\"id\":\"(\\d+)\"").find(standIn.callAs(application, token, "POST", "api/v1/statuses", "status", text))!!.groupValues[1]

    /**
     * The relationship as JSON text, which the tests check by substring, such as "following":true.
     */
    private fun relationship(id: String) = standIn.call(application, "GET", "api/v1/accounts/relationships?id[]=$id")

    /**
     * Opens the account screen through the intent factory of AccountActivity.
     */
    private fun openAccount(id: String) =
        Robolectric.buildActivity(AccountActivity::class.java, AccountActivity.getIntent(application, id)).setup().get()

    @Test
    fun accountScreenShowsTheAccountWithItsPostsAndFollowsIt() {
        // tokenOf only returns the other account's token and leaves the stored token alone; the
        // logIn that follows makes id 1 the active account.
        post(standIn.tokenOf(application, "bob"), "Hello from bob")
        standIn.logIn(application, "alice")
        val screen = openAccount("2")
        LoginDriver.await({ "Hello from bob" in texts(screen.binding.viewPager) }, "bob's post, showing ${texts(screen.binding.viewPager)}")
        assertEquals("\u2068Bob\u2069", screen.binding.titleText.text.toString())
        assertEquals("@bob", screen.binding.accountUsername.text.toString())
        // The report action appears in the toolbar for another user's account; the own-account
        // test expects it absent.
        LoginDriver.await({ "Report" in texts(screen.binding.toolbar) }, "the report action")
        LoginDriver.await({ screen.binding.accountFollowButton.text == "Follow" }, "the follow button")

        // The label flips once the follow is applied, and the server's relationship is then read
        // to confirm the change.
        screen.binding.accountFollowButton.performClick()
        LoginDriver.await({ screen.binding.accountFollowButton.text == "Unfollow" }, "the unfollow button")
        // The relationship JSON is the failure message, so a failed check prints it.
        assertTrue(relationship("2"), relationship("2").contains("\"following\":true"))
        // The relationship flashes for 4 s once the server has confirmed it, 1.5 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        LoginDriver.await({ screen.binding.accountRelationBar.visibility == View.VISIBLE }, "the flash")
        assertEquals("Following", screen.binding.accountRelationText.text.toString())
        // Advancing the looper by the full 4 s ends the flash and hides the bar again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000))
        assertEquals(View.GONE, screen.binding.accountRelationBar.visibility)
    }

    @Test
    fun unmuteActsOnTheServerAndHidesItsButton() {
        standIn.logIn(application, "alice")
        // The mute is made through the API before the screen opens, so the screen can only learn
        // of it from the relationship it loads.
        standIn.call(application, "POST", "api/v1/accounts/2/mute")
        val screen = openAccount("2")
        LoginDriver.await({ screen.binding.accountUnmuteButton.visibility == View.VISIBLE }, "the unmute button")

        screen.binding.accountUnmuteButton.performClick()
        LoginDriver.await({ screen.binding.accountUnmuteButton.visibility == View.GONE }, "the unmute button hidden")
        // The server must show the mute lifted, not just the button hidden.
        assertTrue(relationship("2"), relationship("2").contains("\"muting\":false"))
    }

    @Test
    fun ownAccountOffersTheProfileEditorAndNoReport() {
        standIn.logIn(application, "alice")
        // Id 1 is the logged-in account itself.
        val screen = openAccount("1")
        LoginDriver.await({ screen.binding.accountFollowButton.text == "Edit profile" }, "the edit profile button")
        // No action menu in the toolbar shows any text, so the Report action seen on another
        // account's screen is absent here.
        assertTrue(find(screen.binding.toolbar, ActionMenuView::class.java).all { texts(it).isEmpty() })

        // On the user's own account, the button that follows others opens the profile editor
        // instead.
        screen.binding.accountFollowButton.performClick()
        assertEquals(EditProfileActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun unknownAccountStopsLoadingAndShowsNothing() {
        standIn.logIn(application, "alice")
        // The server holds no account with this id, so the load fails.
        val screen = openAccount("99")
        LoginDriver.await({ !screen.binding.swipeRefresh.isRefreshing }, "the end of the load")
        // The title stays empty and the follow button stays gone, so nothing is shown from the
        // failed load.
        assertEquals("", screen.binding.titleText.text.toString())
        assertEquals(View.GONE, screen.binding.accountFollowButton.visibility)
    }

    @Test
    fun profileEditorSavesTheDisplayNameAndTheMainScreenShowsIt() {
        standIn.logIn(application, "alice")
        val editor = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // The fields are filled only after the progress view is gone, which is after the profile
        // has loaded into them.
        LoginDriver.await({ editor.binding.editProfileProgress.visibility == View.GONE }, "the profile")
        editor.binding.editProfileDisplayName.setText("Alice Liddell")
        editor.binding.editProfileNote.setText("Down the rabbit hole")
        editor.binding.editProfileAddField.performClick()
        // A new field row adds a name EditText and a value EditText, so exactly two must exist,
        // filled as name and value below.
        LoginDriver.await({ find(editor.binding.editProfileFields, EditText::class.java).size == 2 }, "the new field")
        find(editor.binding.editProfileFields, EditText::class.java).let {
            it[0].setText("Home")
            it[1].setText("Wonderland")
        }

        // The save action is found by its shown text in the toolbar, not by its menu id.
        LoginDriver.await({ "Save" in texts(editor.binding.includedToolbar.root) }, "the save action")
        find(editor.binding.includedToolbar.root, TextView::class.java).first { it.text == "Save" }.performClick()
        LoginDriver.await({ editor.isFinishing }, "the save")
        // The server's own view of the account must hold every edited value, the added field
        // included.
        val own = standIn.call(application, "GET", "api/v1/accounts/verify_credentials")
        assertTrue(own, own.contains("\"display_name\":\"Alice Liddell\""))
        assertTrue(own, own.contains("\"note\":\"Down the rabbit hole\""))
        assertTrue(own, own.contains("\"name\":\"Home\",\"value\":\"Wonderland\""))
        // The account manager's stored account takes the new display name too, and the main screen
        // then shows it as its toolbar subtitle.
        assertEquals("Alice Liddell", (application.appComponent.accountManager.get() as AccountManager).activeAccount.displayName)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Alice Liddell", main.binding.toolbar.subtitle.toString())
    }

    /** Hosts a fragment, as the screens that open the edit history do. */
    class Host : BaseActivity()

    /**
     * The fragment is added under android.R.id.content and committed at once, so its view exists
     * when it is returned.
     */
    private fun openHistory(statusId: String): EditHistoryFragment {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = EditHistoryFragment.newInstance(statusId)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Lists the coloured spans of a row's content, each written with a "-" prefix when its kind is
     * 0 and "+" otherwise, followed by the span's text; for example -fox and +dog.
     */
    private fun marks(row: View): List<String> {
        // The row's second TextView holds the version's content, and the cast requires it to be
        // styled text.
        val content = find(row, TextView::class.java)[1].text as Spanned
        return content.getSpans(0, content.length, ColoredTagStyle::class.java)
            .map { (if (it.kind == 0) "-" else "+") + content.subSequence(content.getSpanStart(it), content.getSpanEnd(it)) }
    }

    /** Opens the edit history of a status of the home timeline from its row's more menu. */
    private fun historyFromRow(statusId: String): EditHistoryFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // findViewById returns the first list with that id in the main screen's tree.
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)!!
        var row: StatusItemHolder? = null
        LoginDriver.await({
            // Rows are matched by status id, not by text, and only status rows count; the lookup
            // repeats until the row is bound.
            row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .filterIsInstance<StatusItemHolder>().firstOrNull { it.viewData?.status?.id == statusId }
            row != null
        }, "the status's row")
        (row as StatusRowHolder).binding.moreButton.performClick()
        // The popup's menu is driven directly, choosing the edit-history item without a tap on the
        // popup.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.status_edit_history, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // single fails if the menu action opened no history fragment, or more than one.
        return main.supportFragmentManager.fragments.filterIsInstance<EditHistoryFragment>().single()
    }

    @Test
    fun editHistoryMarksTheChangesOfEachVersion() {
        standIn.logIn(application, "alice")
        // The post plus two edits of the same status make three versions.
        val id = post(standIn.token, "The quick fox")
        standIn.callAs(application, standIn.token, "PUT", "api/v1/statuses/$id", "status", "The quick brown fox")
        standIn.callAs(application, standIn.token, "PUT", "api/v1/statuses/$id", "status", "The quick brown dog")

        val history = historyFromRow(id)
        val list = history.binding.recyclerView
        LoginDriver.await({ list.childCount == 3 }, "the three versions")
        assertEquals("alice", history.binding.subtitleText.text.toString())
        // Newest version first: the last edit shows fox removed and dog added.
        assertEquals(listOf("-fox", "+dog"), marks(list.getChildAt(0)))
        // The middle version only added "brown ", with its trailing space.
        assertEquals(listOf("+brown "), marks(list.getChildAt(1)))
        // The original version has nothing to compare with, so it carries no marks.
        assertEquals(emptyList<String>(), marks(list.getChildAt(2)))
        // The removed and the added word both stay in the text, side by side with no space between
        // them.
        assertEquals("The quick brown foxdog", find(list.getChildAt(0), TextView::class.java)[1].text.toString())
    }

    @Test
    fun historyOfAnUneditedStatusShowsTheOfflineMessageWithoutRetry() {
        standIn.logIn(application, "alice")
        // The status was never edited, yet the screen is expected to show only its message view.
        val history = openHistory(post(standIn.token, "Never edited"))
        LoginDriver.await({ history.binding.messageView.visibility == View.VISIBLE }, "the error view")
        // A single text means the message view shows the offline message and no retry label.
        assertEquals(listOf("Could not reach the server"), texts(history.binding.messageView))
        assertEquals(View.GONE, history.binding.recyclerView.visibility)
    }

    private fun openReport(id: String, statusId: String?) = Robolectric.buildActivity(ReportActivity::class.java,
        ReportActivity.getIntent(application, id, "bob", statusId)).setup().get()

    private fun page(report: ReportActivity, position: Int): View {
        // The report pager's first child is its RecyclerView of pages, and a page exists only once
        // its holder has been created.
        val pages = report.binding.pager.getChildAt(0) as RecyclerView
        LoginDriver.await({ pages.findViewHolderForAdapterPosition(position) != null }, "page $position")
        return pages.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun reportSendsTheChosenStatusAndTheComment() {
        // The reported account posts the status before the reporter logs in.
        val statusId = post(standIn.tokenOf(application, "bob"), "Buy cheap pills")
        standIn.logIn(application, "alice")
        // A null status id opens the report with no status chosen in advance.
        val report = openReport("2", null)
        LoginDriver.await({ find(page(report, 0), CheckBox::class.java).any { it.text.toString() == "Buy cheap pills" } }, "bob's statuses")
        // Each of the account's statuses is a CheckBox labelled with its text, and ticking one
        // adds it to the report.
        find(page(report, 0), CheckBox::class.java).first { it.text.toString() == "Buy cheap pills" }.performClick()
        // Continue moves to the comment page at position 1.
        find(page(report, 0), TextView::class.java).first { it.text == "Continue" }.performClick()
        find(page(report, 1), EditText::class.java).single().setText("Spam")
        find(page(report, 1), TextView::class.java).first { it.text == "Send report" }.performClick()

        // The server's reports are read only after the screen has finished.
        LoginDriver.await({ report.isFinishing }, "the report")
        val reports = standIn.call(application, "GET", "api/v1/admin/reports")
        assertTrue(reports, reports.contains("\"comment\":\"Spam\""))
        // The report must carry exactly the one ticked status.
        assertTrue(reports, reports.contains("\"status_ids\":[\"$statusId\"]"))
    }

    @Test
    fun reportTheServerRefusesKeepsTheScreen() {
        standIn.logIn(application, "alice")
        // The report is made against an account id the server does not know, so it is refused.
        val report = openReport("99", null)
        // Jumps straight to the comment page without smooth scrolling, with no status or comment
        // chosen.
        report.binding.pager.setCurrentItem(1, false)
        find(page(report, 1), TextView::class.java).first { it.text == "Send report" }.performClick()
        // Waits for the view model's sent value to become false, which is how the refusal shows;
        // the screen must stay open.
        LoginDriver.await({ report.viewModel.sent.value == false }, "the refusal")
        assertFalse(report.isFinishing)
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
