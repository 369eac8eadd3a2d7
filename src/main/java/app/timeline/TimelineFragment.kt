package app.timeline

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

import kotlinx.coroutines.launch

import timeline.CachedTimelineViewModel

/**
 * The home timeline tab: the cached timeline of its view model in a list, loaded again from the
 * server when it opens. Preference and status events reach it through DispatchingCollector cases 11
 * (this fragment) and 2 (its view model).
 */
class TimelineFragment : Fragment(), GeneratedComponentManager<Any> {
    lateinit var accountManager: AccountManager
    lateinit var preferences: SharedPreferences
    var readingOrder = 2
    val kind = Kind.HOME
    lateinit var viewModel: TimelineViewModel
    lateinit var adapter: RestoreFromBackgroundFragment

    fun currentAccount(): AccountEntity = accountManager.activeAccount

    /** The host screen's component, from which Hilt's default view-model factory takes ServiceScopes. */
    override fun generatedComponent(): Any = (requireActivity() as GeneratedComponentManager<*>).generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_timeline, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val component = (requireActivity().application as TuskyApplication).appComponent
        accountManager = component.databaseDao.get() as AccountManager
        preferences = component.preferences
        val eventHub = component.notifier.get() as EventHub
        viewModel = ViewModelProvider(this)[CachedTimelineViewModel::class.java]
        adapter = RestoreFromBackgroundFragment(StatusDisplayOptions(currentAccount().mediaPreviewEnabled), viewModel::refresh)
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { viewModel.statuses.collect { adapter.statuses = it } }
        viewLifecycleOwner.lifecycleScope.launch { eventHub.events.collect(DispatchingCollector(this@TimelineFragment, 11, adapter)) }
        viewLifecycleOwner.lifecycleScope.launch { eventHub.events.collect(DispatchingCollector(viewModel, 2, adapter)) }
        viewModel.invalidate()
        viewModel.refresh()
    }

    /** The timelines this fragment shows: the home timeline. */
    enum class Kind { HOME }
}
