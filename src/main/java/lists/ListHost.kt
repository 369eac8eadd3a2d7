/*
 * Gives list fragments their shared click handling and their Hilt wiring. Clicks arrive through
 * StatusListener: hashtags go through a CropActionHandler reference, accounts and threads open
 * activities via ActivityIntents.prepare, and links go to whichever app handles ACTION_VIEW. The
 * component comes from the host activity, which must itself be a GeneratedComponentManager, and
 * Hilt's fragment factory builds view models from it. onMore builds its popup anew on each tap
 * from the status's edit time and the active account.
 */
package lists

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.account.EditHistoryFragment
import app.cropper.CropActionHandler

import com.fenbevex.tusky.R
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.components.account.AccountActivity
import com.fenbevex.tusky.components.report.ReportActivity
import com.fenbevex.tusky.components.viewthread.ViewThreadActivity
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.entity.Status

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

import util.ActivityIntents

import viewholder.StatusListener

/**
 * A screen part that lists statuses (a timeline, a thread): where its rows' taps lead. A hashtag
 * opens its timeline (CropActionHandler's default kind, a reference to [viewTag]), a mention or an
 * avatar the account screen, a link the browser, a row its thread; a row's more menu offers the edit
 * history of an edited status and a report of another account's status.
 */
abstract class ListHost : Fragment(), StatusListener, GeneratedComponentManager<Any> {
    /**
     * Built once per fragment and reused by every hashtag click.
     */
    private val viewTag = CropActionHandler(1, this, ListHost::class.java, "viewTag", "viewTag(Ljava/lang/String;)V", 0, 12)

    override val fragment: Fragment get() = this

    /** The host screen's component, from which Hilt's default view-model factory takes ServiceScopes. */
    override fun generatedComponent(): Any = (requireActivity() as GeneratedComponentManager<*>).generatedComponent()

    /**
     * Hilt's fragment factory wraps the platform default and delegates to it for view models that
     * Hilt does not build.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Every subclass shares the fragment_timeline layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_timeline, container, false)

    fun viewTag(tag: String) {
        viewTag.invoke(tag)
    }

    override fun onHashtagClick(tag: String) = viewTag(tag)

    /**
     * The string goes through Uri.parse as it is, and any app that handles ACTION_VIEW for that
     * URI opens it.
     */
    override fun onLinkClick(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /**
     * A mention carries an account id, so it takes the same path as an avatar tap.
     */
    override fun onMentionClick(id: String) = onViewAccount(id)

    /**
     * The account screen reads the account to show from the id extra.
     */
    override fun onViewAccount(accountId: String) =
        startActivity(ActivityIntents.prepare(Intent(requireContext(), AccountActivity::class.java).putExtra("id", accountId)))

    override fun onViewThread(statusId: String) =
        startActivity(ActivityIntents.prepare(Intent(requireContext(), ViewThreadActivity::class.java).putExtra(ViewThreadActivity.EXTRA_ID, statusId)))

    /**
     * A new menu on each tap keeps its items in step with the current status and the active
     * account.
     */
    override fun onMore(view: View, status: Status) {
        val menu = PopupMenu(requireContext(), view)
        if (status.editedAt != null) {
            menu.menu.add(Menu.NONE, R.id.status_edit_history, Menu.NONE, R.string.action_edit_history).setOnMenuItemClickListener {
                // The history is added over android.R.id.content, which covers the whole window,
                // and goes on the back stack so that Back closes it.
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, EditHistoryFragment.newInstance(status.id)).addToBackStack(null).commit()
                // Returning true marks the click as handled.
                true
            }
        }
        // The account manager comes from the application's component rather than from injection,
        // and it is cast to AccountManager.
        val accounts = (requireActivity().application as TuskyApplication).appComponent.accountManager.get() as AccountManager
        // With no active account the id is compared against null, so every status offers a report.
        if (status.account.id != accounts.activeAccount?.accountId) {
            menu.menu.add(Menu.NONE, R.id.status_report, Menu.NONE, R.string.action_report).setOnMenuItemClickListener {
                startActivity(ReportActivity.getIntent(requireContext(), status.account.id, status.account.username, status.id))
                true
            }
        }
        // The popup is anchored on the tapped view.
        menu.show()
    }
}
