/*
 * Shows the scheduled posts in a paged list whose adapter the activity owns. A loader and an
 * observer, each given the activity and the lifecycle coroutine scope, are started in onCreate.
 * The view model is created lazily on first use, whether by a refresh or by a row's delete button.
 * A refresh clears the view model's status source and asks the adapter to reload.
 */
package com.fenbevex.tusky.components.scheduled

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.ViewBindingFactory
import app.scheduled.ScheduledStatusLoader
import app.scheduled.ScheduledStatusObserver
import app.scheduled.ScheduledStatusViewModel
import app.ui.binding.ActivityScheduledStatusBinding
import com.fenbevex.tusky.BaseActivity
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.appstore.EventHub
import kotlinx.coroutines.launch

/**
 * The account's scheduled posts (ViewBindingFactory case 16): the list, a delete button on each,
 * pull to refresh, and a reload when a post gets scheduled.
 */
class ScheduledStatusActivity : BaseActivity() {
    lateinit var binding: ActivityScheduledStatusBinding
    lateinit var eventHub: EventHub
    /**
     * Given the activity so its rows can reach viewModelLazy when deleting.
     */
    val adapter = ScheduledStatusAdapter(this)

    /**
     * The ViewModelProvider lookup waits until the first read of value, which happens in
     * refreshStatuses or in a delete click.
     */
    val viewModelLazy: Lazy<ScheduledStatusViewModel> = lazy { ViewModelProvider(this)[ScheduledStatusViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(16, this).invoke() as ActivityScheduledStatusBinding
        setContentView(binding.root)
        // Taken from the application's component once the activity exists.
        eventHub = (application as TuskyApplication).appComponent.eventHub.get() as EventHub
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { refreshStatuses() }
        // Both helpers run in the activity's lifecycle scope and are cancelled when the activity
        // is destroyed.
        lifecycleScope.launch { ScheduledStatusLoader(this@ScheduledStatusActivity).load(this) }
        lifecycleScope.launch { ScheduledStatusObserver(this@ScheduledStatusActivity).observe(this) }
    }

    /** Loads the list again from the server. */
    fun refreshStatuses() {
        viewModelLazy.value.statusSource.items.clear()
        adapter.refresh()
        // The refresh indicator is turned off right after adapter.refresh is requested, without
        // waiting for the reload to finish.
        binding.refreshLayout.isRefreshing = false
    }
}
