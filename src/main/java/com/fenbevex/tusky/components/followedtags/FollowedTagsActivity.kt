/*
 * Shows the followed hashtags by collecting FollowedTagsViewModel.tags into the adapter as "#name"
 * lines, after an initial load() in onCreate. The floating button goes through ActionClickListener
 * kind 15, and TagDialog reaches back into the hosting activity's viewModel to follow whatever
 * name is typed. The list itself is read-only here; changes show up only as far as the view model
 * updates tags.
 */
package com.fenbevex.tusky.components.followedtags

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.ViewBindingFactory
import app.listeners.ActionClickListener
import app.ui.binding.CoordinatorFabListBinding
import com.fenbevex.tusky.BaseActivity
import com.fenbevex.tusky.view.TextListAdapter
import followed.FollowedTagsViewModel
import kotlinx.coroutines.launch

/** The hashtags the account follows (ViewBindingFactory case 11); the add button asks for one to follow. */
class FollowedTagsActivity : BaseActivity() {
    lateinit var binding: CoordinatorFabListBinding
    lateinit var viewModel: FollowedTagsViewModel
    private val adapter = TextListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(11, this).invoke() as CoordinatorFabListBinding
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[FollowedTagsViewModel::class.java]
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.fab.setOnClickListener(ActionClickListener(15, this))
        // For example, a tag named "android" is shown as "#android". A null tag list shows as
        // empty.
        lifecycleScope.launch { viewModel.tags.collect { tags -> adapter.texts = tags.orEmpty().map { "#" + it.name } } }
        viewModel.load()
    }

    /** Asks for a hashtag and follows it. */
    class TagDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val name = EditText(requireContext())
            return AlertDialog.Builder(requireContext())
                .setView(name)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    (requireActivity() as FollowedTagsActivity).viewModel.follow(name.text.toString().removePrefix("#"))
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        }
    }
}
