/*
 * Builds the search screen in code: a SearchView added to the toolbar and a pager of three result
 * lists, with tabs titled by TabLayoutMediator. A submitted query goes to the view model, whose
 * results map holds one paged flow under each of the keys 1 to 3. Each flow feeds the adapter at
 * index key minus one. The pager's pages only attach these long-lived adapters, so collection goes
 * on in the activity's scope whether or not a page is on screen.
 */
package com.fenbevex.tusky.components.search

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewBindingFactory
import app.listeners.ActionClickListener
import app.ui.binding.TabPagerBinding
import com.fenbevex.tusky.BaseActivity
import com.fenbevex.tusky.R
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import search.SearchViewModel

/**
 * Searches the server (ViewBindingFactory case 17): the search view in the toolbar, and a tab for each
 * kind of result (posts, accounts, hashtags), each paged from the server. A submitted query searches,
 * and the search view's handler (ActionClickListener kind 23) then takes its focus away.
 */
class SearchActivity : BaseActivity() {
    lateinit var binding: TabPagerBinding
    lateinit var searchView: SearchView
    lateinit var viewModel: SearchViewModel

    /** The results of each tab: SearchPagingSource's types 1 (statuses), 2 (accounts) and 3 (hashtags). */
    val results = List(3) { SearchResultsAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(17, this).invoke() as TabPagerBinding
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        searchView = SearchView(this)
        // Not iconified, so the query field is open at once without a tap on the icon.
        searchView.setIconifiedByDefault(false)
        searchView.queryHint = getString(R.string.hint_search)
        binding.toolbar.addView(searchView)
        // Made once and reused for every submitted query.
        val searchViewHandler = ActionClickListener(23, this)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.search(query)
                searchViewHandler.onClick(searchView)
                // true marks the submit as handled, so SearchView does not also run its default
                // search action.
                return true
            }

            // false leaves text edits to SearchView's default handling; a search starts only on
            // submit.
            override fun onQueryTextChange(newText: String) = false
        })
        binding.pager.adapter = Pages()
        // TITLES is indexed by pager position, so its order must match results.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position -> tab.setText(TITLES[position]) }.attach()
        // Index i collects key i + 1, so results[0] takes type 1, the statuses. getValue throws if
        // a key is missing. collectLatest cancels the submitData of an older PagingData as soon as
        // a new search emits one.
        results.forEachIndexed { index, adapter ->
            lifecycleScope.launch { viewModel.results.getValue(index + 1).collectLatest { adapter.submitData(it) } }
        }
    }

    /** The pager's pages: a list of the results of each tab. */
    private inner class Pages : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val list = RecyclerView(parent.context)
            // ViewPager2 requires match-parent pages.
            list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            list.layoutManager = LinearLayoutManager(parent.context)
            return object : RecyclerView.ViewHolder(list) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as RecyclerView).adapter = results[position]
        }

        /**
         * One page per adapter, which makes three.
         */
        override fun getItemCount() = results.size
    }

    private companion object {
        /**
         * In the same order as results: statuses, accounts, hashtags.
         */
        val TITLES = intArrayOf(R.string.title_posts, R.string.title_accounts, R.string.title_hashtags)
    }
}
