/*
 * Fills the fragment's RecyclerView with the thread of one status. onViewCreated builds the
 * adapter with the active account's media preview setting, starts collecting the view model's
 * statuses into it, and then asks the view model to load the id taken from the arguments. The
 * arguments must come from newInstance, which stores the id under ViewThreadActivity's EXTRA_ID
 * key.
 */
package com.fenbevex.tusky.components.viewthread

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.flows.StatusDisplayOptions
import app.flows.StatusListAdapter

import com.fenbevex.tusky.R
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.db.AccountManager

import kotlinx.coroutines.launch

import lists.ListHost

import viewthread.ThreadViewModel

/** The thread of a status: its ancestors, the status and its replies, as rows, from the server. */
class ViewThreadFragment : ListHost() {
    lateinit var viewModel: ThreadViewModel
    lateinit var adapter: StatusListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val accountManager = (requireActivity().application as TuskyApplication).appComponent.accountManager.get() as AccountManager
        viewModel = ViewModelProvider(this)[ThreadViewModel::class.java]
        // activeAccount is read without a null check, so an account must be logged in.
        // mediaPreviewEnabled is not set by AccountEntity's constructor, so it is true unless code
        // changes it in memory.
        adapter = StatusListAdapter(StatusDisplayOptions(accountManager.activeAccount.mediaPreviewEnabled), this)
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // Runs in the view's lifecycle, so collection stops with the view and starts again with
        // the next one; each emission replaces the adapter's list.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.statuses.collect { adapter.statuses = it } }
        // Called after the collector is launched, and again on every view creation, including a
        // return from the back stack.
        viewModel.load(requireArguments().getString(ViewThreadActivity.EXTRA_ID)!!)
    }

    companion object {
        fun newInstance(statusId: String) = ViewThreadFragment().apply {
            // The id travels in the arguments, so it survives re-creation of the fragment.
            arguments = Bundle().apply { putString(ViewThreadActivity.EXTRA_ID, statusId) }
        }
    }
}
