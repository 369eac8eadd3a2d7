/*
 * Lists the account's filters by title and keeps the list in step with FiltersViewModel.filters,
 * which a collector maps into the adapter's texts. load() runs at start, on swipe-to-refresh, and
 * whenever the filter editor returns. A row tap opens the editor with the filter at the same
 * position in the current filters value, which works because the adapter's rows are built from
 * that same list in the same order.
 */
package com.fenbevex.tusky.components.filters

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.ViewBindingFactory
import app.listeners.ActionClickListener
import app.ui.binding.FabListBinding
import com.fenbevex.tusky.BaseActivity
import com.fenbevex.tusky.view.TextListAdapter
import filters.FiltersViewModel
import kotlinx.coroutines.launch

/**
 * The account's filters (ViewBindingFactory case 10); the add button and a filter's row open the
 * filter editor (a row's filter as its extra FilterToEdit), and the list reloads when the editor returns.
 */
class FiltersActivity : BaseActivity() {
    lateinit var binding: FabListBinding
    lateinit var viewModel: FiltersViewModel
    private val adapter = TextListAdapter()

    @JvmField val editFilterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.load() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(10, this).invoke() as FabListBinding
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[FiltersViewModel::class.java]
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.fab.setOnClickListener(ActionClickListener(14, this))
        adapter.onClick = { position ->
            editFilterLauncher.launch(Intent(this, EditFilterActivity::class.java).putExtra("FilterToEdit", viewModel.filters.value!![position]))
        }
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.load()
            // The spinner is turned off straight away rather than when load finishes, so it gives
            // no sign that the reload is still running.
            binding.swipeRefresh.isRefreshing = false
        }
        // A null filter list shows as an empty list; collection runs in lifecycleScope and stops
        // when the activity is destroyed.
        lifecycleScope.launch { viewModel.filters.collect { filters -> adapter.texts = filters.orEmpty().map { it.title } } }
        viewModel.load()
    }
}
