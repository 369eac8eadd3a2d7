/*
 * Shows the titles of the account's lists from ListsViewModel's lists flow, loading them on
 * creation and on pull-to-refresh. showListDialog sends the typed title to createNewList.
 */
package com.fenbevex.tusky

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.ViewBindingFactory
import app.listeners.ActionClickListener
import app.ui.binding.CoordinatorRefreshListBinding
import com.fenbevex.tusky.entity.MastoList
import com.fenbevex.tusky.view.TextListAdapter
import kotlinx.coroutines.launch
import lists.ListsViewModel

/** The account's lists (ViewBindingFactory case 1); the add button asks for a new list's title. */
class ListsActivity : BaseActivity() {
    lateinit var binding: CoordinatorRefreshListBinding
    lateinit var viewModel: ListsViewModel
    private val adapter = TextListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(1, this).invoke() as CoordinatorRefreshListBinding
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[ListsViewModel::class.java]
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.fab.setOnClickListener(ActionClickListener(6, this))
        binding.refreshLayout.setOnRefreshListener {
            viewModel.load()
            // The spinner is hidden at once, since nothing here waits for the load to end.
            binding.refreshLayout.isRefreshing = false
        }
        // A null lists value shows as an empty list, and each emission replaces the adapter's
        // texts.
        lifecycleScope.launch { viewModel.lists.collect { lists -> adapter.texts = lists.orEmpty().map { it.title } } }
        viewModel.load()
    }

    /** Asks for a title and makes a new list with it (list is null: the add button's dialog). */
    fun showListDialog(list: MastoList?) {
        val title = EditText(this)
        title.setText(list?.title)
        // Only OK acts: it always creates a new list from the box's text, even when that text is
        // empty. Cancel just dismisses the dialog.
        AlertDialog.Builder(this)
            .setView(title)
            .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.createNewList(title.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
