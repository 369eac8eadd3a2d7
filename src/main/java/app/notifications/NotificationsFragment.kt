/*
 * onViewCreated takes the account manager, preferences and event hub from the application
 * component and builds the view model and adapter. It then starts three coroutines bound to the
 * view: one feeds paging data to the adapter, one sends app events to a DispatchingCollector, and
 * one refreshes. The clear item joins the host's menu only while the view is resumed.
 */
package app.notifications

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.cropper.DialogClickListener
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
 * DispatchingCollector case 4. While it is the tab on show, the toolbar offers to clear the
 * notifications, which asks first (DialogClickListener kind 2).
 */
class NotificationsFragment : Fragment(), GeneratedComponentManager<Any>, MenuProvider {
    lateinit var accountManager: AccountManager
    lateinit var preferences: SharedPreferences
    /**
     * onViewCreated overwrites this from the preference, so true only holds before the view
     * exists.
     */
    var showNotificationsFilter = true
    /**
     * In the readingOrder numbering of ReadingOrders, 2 is newest first.
     */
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
        // The component hands out providers whose get() result must be cast to the type needed.
        accountManager = component.accountManager.get() as AccountManager
        preferences = component.preferences
        val eventHub = component.eventHub.get() as EventHub
        viewModel = ViewModelProvider(this)[NotificationsViewModel::class.java]
        // Media previews follow the active account's setting as it was when the view was made.
        adapter = NotificationsAdapter(StatusDisplayOptions(accountManager.activeAccount.mediaPreviewEnabled))
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        showNotificationsFilter = preferences.getBoolean("showNotificationsFilter", true)
        updateFilterVisibility()
        // submitData suspends for as long as it presents one PagingData, so collectLatest cancels
        // it when newer data arrives.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.notifications.collectLatest { adapter.submitData(it) } }
        // Like the others, this collector is cancelled when the view is destroyed, so a recreated
        // view starts new collectors instead of adding to the old ones.
        viewLifecycleOwner.lifecycleScope.launch { eventHub.events.collect(DispatchingCollector(this@NotificationsFragment, 4, adapter)) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.refresh() }
        // The provider is hidden below RESUMED and removed when the view's lifecycle ends, so a
        // stopped tab offers no clear action.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.add(Menu.NONE, R.id.clearNotifications, Menu.NONE, R.string.action_clear_notifications)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false lets other menu providers and the activity handle any other item.
        if (menuItem.itemId != R.id.clearNotifications) return false
        AlertDialog.Builder(requireContext()).setMessage(R.string.clear_notifications_question)
            .setPositiveButton(android.R.string.ok, DialogClickListener(2, this))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return true
    }

    /** Shows the filter bar if the preference asks for it. */
    fun updateFilterVisibility() {
        // requireView throws when the fragment has no view, so this must run only between
        // onViewCreated and the view's destruction.
        StringUtils.setVisible(requireView().findViewById(R.id.filterBar), showNotificationsFilter)
    }
}
