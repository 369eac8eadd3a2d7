/*
 * Shows an account's profile from AccountViewModel. onCreate wires the views and the buttons, then
 * observes the view model's live data before handing it the account id. After that, showAccount
 * and showRelationship redraw their parts each time new data arrives. isSelf switches the follow
 * button to editing the profile and drops the report menu item. The posts list lives inside a
 * one-page pager whose page reuses the posts adapter.
 */
package com.fenbevex.tusky.components.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.di.ViewBindingFactory
import app.image.BlurHashDecoder
import app.image.StringUtils
import app.ui.binding.ActivityAccountBinding
import app.viewmodel.account.AccountViewModel

import com.fenbevex.tusky.BaseActivity
import com.fenbevex.tusky.EditProfileActivity
import com.fenbevex.tusky.R
import com.fenbevex.tusky.components.report.ReportActivity
import com.fenbevex.tusky.entity.Account
import com.fenbevex.tusky.entity.Relationship
import com.fenbevex.tusky.view.TextListAdapter

import com.google.android.material.tabs.TabLayoutMediator

/**
 * An account's profile (ViewBindingFactory case 6): its header, names, note, fields and counts, its
 * relationship to the active account with the follow and unmute buttons, and its posts. The
 * account is the one whose id the intent's extra [ACCOUNT_ID] holds ([getIntent]).
 */
class AccountActivity : BaseActivity() {
    lateinit var binding: ActivityAccountBinding
    lateinit var viewModel: AccountViewModel
    /**
     * One text per profile field, in the form "name: value".
     */
    private val fields = TextListAdapter()
    /**
     * This one adapter is shared by every list the posts page creates, so posts set here show on
     * that page.
     */
    val posts = TextListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(6, this).invoke() as ActivityAccountBinding
        setContentView(binding.root)
        // The view model is scoped to this activity, so it survives rotation and keeps its loaded
        // account.
        viewModel = ViewModelProvider(this)[AccountViewModel::class.java]
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = fields
        binding.viewPager.adapter = PostsPage(posts)
        // The pager has one page, so this gives exactly one tab.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, _ -> tab.setText(R.string.title_posts) }.attach()
        binding.accountFollowButton.setOnClickListener {
            // For the active account's own profile the button edits the profile. Otherwise it
            // follows, unfollows or cancels a request, as changeFollowState decides.
            if (viewModel.isSelf) startActivity(Intent(this, EditProfileActivity::class.java)) else viewModel.changeFollowState()
        }
        binding.accountUnmuteButton.setOnClickListener { viewModel.unmuteAccount() }
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        viewModel.loadingLiveData.observe(this) { binding.swipeRefresh.isRefreshing = it }
        // A result with no value is skipped, so the last shown account stays on screen.
        viewModel.accountLiveData.observe(this) { result -> result.value?.let { showAccount(it) } }
        viewModel.relationshipLiveData.observe(this) { result -> result.value?.let { showRelationship(it) } }
        viewModel.flashRelationship.observe(this) { StringUtils.setVisible(binding.accountRelationBar, it) }
        viewModel.statuses.observe(this) { statuses ->
            posts.texts = statuses.map { HtmlCompat.fromHtml(it.content, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim() }
        }
        // The id is passed only after all observers are attached, so the first results reach them.
        // The extra is required: without it the !! throws.
        viewModel.setAccountInfo(intent.getStringExtra(ACCOUNT_ID)!!)
    }

    private fun showAccount(account: Account) {
        // unicodeWrap comes first, then emojify replaces the emoji codes in the wrapped name.
        binding.titleText.text = StringUtils.emojify(StringUtils.unicodeWrap(account.name), account.emojis, binding.titleText, false)
        binding.accountUsername.text = "@" + account.address
        BlurHashDecoder.loadAvatar(account.avatar, binding.avatar, resources.getDimensionPixelSize(R.dimen.avatar_radius), false, null)
        // A null note becomes an empty bio rather than an error.
        binding.bioText.text = HtmlCompat.fromHtml(account.note.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
        // A null field list shows as no fields.
        fields.texts = account.fields.orEmpty().map {
            it.name + ": " + HtmlCompat.fromHtml(it.value, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
        }
        binding.accountPosts.text = getString(R.string.account_posts, account.statusesCount)
        binding.accountFollowing.text = getString(R.string.account_following, account.followingCount)
        binding.accountFollowers.text = getString(R.string.account_followers, account.followersCount)
        // Clearing first keeps repeated calls from adding the report item more than once.
        binding.toolbar.menu.clear()
        if (viewModel.isSelf) {
            binding.accountFollowButton.setText(R.string.action_edit_profile)
            binding.accountFollowButton.visibility = View.VISIBLE
        } else {
            val report = binding.toolbar.menu.add(R.string.action_report)
            report.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            report.setOnMenuItemClickListener {
                // The last argument is null, so the report starts with no status picked.
                startActivity(ReportActivity.getIntent(this, account.id, account.address, null))
                true
            }
        }
    }

    private fun showRelationship(relationship: Relationship) {
        // Your own profile shows no relationship, and the button keeps its edit-profile text.
        if (viewModel.isSelf) {
            return
        }
        // following is checked before requested, so a relationship with both flags set shows
        // unfollow.
        binding.accountFollowButton.setText(when {
            relationship.following -> R.string.action_unfollow
            relationship.requested -> R.string.action_requested
            else -> R.string.action_follow
        })
        binding.accountFollowButton.visibility = View.VISIBLE
        StringUtils.setVisible(binding.accountFollowsYou, relationship.followedBy)
        StringUtils.setVisible(binding.accountUnmuteButton, relationship.muting)
        binding.accountRelationText.setText(if (relationship.following) R.string.relation_following else R.string.relation_not_following)
    }

    /** The pager's one page: the account's posts. */
    private class PostsPage(private val posts: TextListAdapter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The page count is fixed at 1 whatever the number of posts, because the page is one
         * scrolling list.
         */
        override fun getItemCount() = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val list = RecyclerView(parent.context)
            list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            list.layoutManager = LinearLayoutManager(parent.context)
            // Each new page list gets the shared adapter, so binding has nothing left to do.
            list.adapter = posts
            return object : RecyclerView.ViewHolder(list) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }
    }

    companion object {
        const val ACCOUNT_ID = "id"

        /** The profile of the account of this id. */
        @JvmStatic
        fun getIntent(context: Context, accountId: String): Intent =
            Intent(context, AccountActivity::class.java).putExtra(ACCOUNT_ID, accountId)
    }
}
