/*
 * Lists the server's announcements as plain text. load shows the progress bar and then fetches the
 * announcements in the lifecycle scope. On success the list is replaced and the message view
 * hidden; on failure the error shows with a retry that calls load again. Either way, both loading
 * indicators are cleared afterwards.
 */
package com.fenbevex.tusky.components.announcements

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.ViewBindingFactory
import app.ui.binding.RefreshableListBinding
import com.fenbevex.tusky.BaseActivity
import com.fenbevex.tusky.R
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.view.TextListAdapter
import kotlinx.coroutines.launch

/**
 * The server's announcements (ViewBindingFactory case 7): the text of each, loaded when the screen
 * opens and on a pull; a failure shows in the message view, whose button loads again.
 */
class AnnouncementsActivity : BaseActivity() {
    lateinit var binding: RefreshableListBinding
    private val adapter = TextListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(7, this).invoke() as RefreshableListBinding
        setContentView(binding.root)
        (binding.includedToolbar.root as Toolbar).setTitle(R.string.title_announcements)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        // The API service is created anew on each load.
        val api = (application as TuskyApplication).appComponent.createService()
        binding.progress.visibility = View.VISIBLE
        lifecycleScope.launch {
            // runCatching turns any failure of the request into the onFailure branch instead of a
            // crash.
            runCatching { api.announcements() }.onSuccess { announcements ->
                adapter.texts = announcements.map { HtmlCompat.fromHtml(it.content, HtmlCompat.FROM_HTML_MODE_LEGACY).trim().toString() }
                binding.messageView.visibility = View.GONE
            }.onFailure { error ->
                binding.messageView.setupError(error) { load() }
                binding.messageView.visibility = View.VISIBLE
            }
            // These run after either branch, so both the progress bar and a pull-to-refresh
            // spinner stop.
            binding.progress.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
        }
    }
}
