package com.fenbevex.tusky.components.followedtags

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.ViewBindingFactory
import app.ui.binding.CoordinatorFabListBinding
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.view.TextListAdapter
import followed.FollowedTagsViewModel
import kotlinx.coroutines.launch

/** The hashtags the account follows (ViewBindingFactory case 11); the add button asks for one to follow. */
class FollowedTagsActivity : AppCompatActivity() {
    lateinit var binding: CoordinatorFabListBinding
    lateinit var viewModel: FollowedTagsViewModel
    private val adapter = TextListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(11, this).invoke() as CoordinatorFabListBinding
        setContentView(binding.root)
        val component = (application as TuskyApplication).appComponent
        val api = component.createService()
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FollowedTagsViewModel(api, component.notifier.get() as EventHub) as T
        })[FollowedTagsViewModel::class.java]
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.fab.setOnClickListener { TagDialog().show(supportFragmentManager, "dialog") }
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
