package app.notifications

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
import app.image.StringUtils

import com.fenbevex.tusky.R
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.db.AccountManager

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import notifications.NotificationsViewModel

/**
 * The notifications tab: the cached notifications of its view model, paged into a list, with the
 * filter bar that the "showNotificationsFilter" preference shows. Preference events reach it through
 * DispatchingCollector case 4.
 */
class NotificationsFragment : Fragment(), GeneratedComponentManager<Any> {
    lateinit var accountManager: AccountManager
    lateinit var preferences: SharedPreferences
    var showNotificationsFilter = true
    var readingOrder = 2
    lateinit var viewModel: NotificationsViewModel
    lateinit var adapter: NotificationsAdapter

    /** The host screen's component, from which Hilt's default view-model factory takes ServiceScopes. */
    override fun generatedComponent(): Any = (requireActivity() as GeneratedComponentManager<*>).generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notifications, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val component = (requireActivity().application as TuskyApplication).appComponent
        accountManager = component.databaseDao.get() as AccountManager
        preferences = component.preferences
        val eventHub = component.notifier.get() as EventHub
        viewModel = ViewModelProvider(this)[NotificationsViewModel::class.java]
        adapter = NotificationsAdapter(StatusDisplayOptions(accountManager.activeAccount.mediaPreviewEnabled))
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        showNotificationsFilter = preferences.getBoolean("showNotificationsFilter", true)
        updateFilterVisibility()
        viewLifecycleOwner.lifecycleScope.launch { viewModel.notifications.collectLatest { adapter.submitData(it) } }
        viewLifecycleOwner.lifecycleScope.launch { eventHub.events.collect(DispatchingCollector(this@NotificationsFragment, 4, adapter)) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.refresh() }
    }

    /** Shows the filter bar if the preference asks for it. */
    fun updateFilterVisibility() {
        StringUtils.setVisible(requireView().findViewById(R.id.filterBar), showNotificationsFilter)
    }
}
