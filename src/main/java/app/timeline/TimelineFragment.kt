/*
 * Shows a timeline tab in a RecyclerView. onViewCreated picks a cached or network view model from
 * the arguments and wires an adapter whose refresh calls back into that view model. It starts
 * three collectors on the view lifecycle, one feeding statuses to the adapter and two routing
 * shared events. It then reads the cache and asks the server for new items.
 */
package app.timeline

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.flow.DispatchingCollector
import app.flows.StatusDisplayOptions
import app.flows.TimelineViewModel

import com.fenbevex.tusky.R
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.db.AccountEntity
import com.fenbevex.tusky.db.AccountManager

import kotlinx.coroutines.launch

import lists.ListHost

import timeline.CachedTimelineViewModel
import timeline.NetworkTimelineViewModel

/**
 * The home timeline tab: the cached timeline of its view model in a list, loaded again from the
 * server when it opens; or, with a hashtag argument, that hashtag's timeline on the server.
 * Preference and status events reach it through DispatchingCollector cases 11 (this fragment) and 2
 * (its view model).
 */
class TimelineFragment : ListHost() {
    lateinit var accountManager: AccountManager
    lateinit var preferences: SharedPreferences
    var readingOrder = 2
    /**
     * Recomputed from arguments on each read, so a fragment made by hashtag() is TAG and one
     * without that argument is HOME.
     */
    val kind get() = if (arguments?.getString(ARG_HASHTAG) != null) Kind.TAG else Kind.HOME
    lateinit var viewModel: TimelineViewModel
    lateinit var adapter: TimelineAdapter

    fun currentAccount(): AccountEntity = accountManager.activeAccount

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val component = (requireActivity().application as TuskyApplication).appComponent
        accountManager = component.accountManager.get() as AccountManager
        preferences = component.preferences
        val eventHub = component.eventHub.get() as EventHub
        // The view model must exist before the adapter, which binds viewModel::refresh;
        // ViewModelProvider(this) returns the same instance across view recreation, and the
        // hashtag is assigned again each time.
        viewModel = when (kind) {
            Kind.HOME -> ViewModelProvider(this)[CachedTimelineViewModel::class.java]
            // The !! cannot fail here, since TAG is chosen only when the argument is non-null.
            Kind.TAG -> ViewModelProvider(this)[NetworkTimelineViewModel::class.java].also { it.hashtag = requireArguments().getString(ARG_HASHTAG)!! }
        }
        adapter = TimelineAdapter(StatusDisplayOptions(currentAccount().mediaPreviewEnabled), this, viewModel::refresh)
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // These collectors run in viewLifecycleOwner's scope, so they stop when the view is
        // destroyed and are started again by the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.statuses.collect { adapter.statuses = it } }
        viewLifecycleOwner.lifecycleScope.launch { eventHub.events.collect(DispatchingCollector(this@TimelineFragment, 11, adapter)) }
        viewLifecycleOwner.lifecycleScope.launch { eventHub.events.collect(DispatchingCollector(viewModel, 2, adapter)) }
        viewModel.invalidate()
        viewModel.refresh()
    }

    /** The timelines this fragment shows: the home timeline, or a hashtag's (the argument [ARG_HASHTAG]). */
    enum class Kind { HOME, TAG }

    companion object {
        const val ARG_HASHTAG = "hashtag"

        /** The timeline of the hashtag. */
        fun hashtag(tag: String) = TimelineFragment().apply { arguments = Bundle().apply { putString(ARG_HASHTAG, tag) } }
    }
}
