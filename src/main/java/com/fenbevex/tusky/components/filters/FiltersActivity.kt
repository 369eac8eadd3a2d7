package com.fenbevex.tusky.components.filters

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.ViewBindingFactory
import app.ui.binding.FabListBinding
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.view.TextListAdapter
import filters.FiltersViewModel
import kotlinx.coroutines.launch

/**
 * The account's filters (ViewBindingFactory case 10); the add button opens the filter editor, and
 * the list reloads when the editor returns.
 */
class FiltersActivity : AppCompatActivity() {
    lateinit var binding: FabListBinding
    lateinit var viewModel: FiltersViewModel
    private val adapter = TextListAdapter()

    val editFilterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.load() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(10, this).invoke() as FabListBinding
        setContentView(binding.root)
        val api = (application as TuskyApplication).appComponent.createService()
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FiltersViewModel(api) as T
        })[FiltersViewModel::class.java]
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.fab.setOnClickListener {
            editFilterLauncher.launch(Intent(this, EditFilterActivity::class.java).putExtra("OPEN_WITH_SLIDE_IN", true))
        }
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.load()
            binding.swipeRefresh.isRefreshing = false
        }
        lifecycleScope.launch { viewModel.filters.collect { filters -> adapter.texts = filters.orEmpty().map { it.title } } }
        viewModel.load()
    }
}
