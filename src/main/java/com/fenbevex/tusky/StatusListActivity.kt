/*
 * Shows one hashtag's timeline under a toolbar titled with the tag. onCreate reads the tag from
 * the intent, adds the timeline fragment, and looks up in the background the account's filter
 * whose keyword is the tag. It stores that filter in filterToEdit for the filters button's handler
 * to read. Until the lookup ends, or when it fails, the field stays null.
 */
package com.fenbevex.tusky

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import app.di.ViewBindingFactory
import app.listeners.ActionClickListener
import app.timeline.TimelineFragment
import app.ui.binding.CoordinatorIncludeBinding

import com.fenbevex.tusky.entity.Filter
import com.google.android.material.appbar.MaterialToolbar

import kotlinx.coroutines.launch

/**
 * A hashtag's timeline (ViewBindingFactory case 3): the hashtag's statuses on the server, and a
 * filters button (ActionClickListener kind 7) that edits the account's filter of the hashtag, or
 * opens the filters when there is none.
 */
class StatusListActivity : BaseActivity() {
    lateinit var binding: CoordinatorIncludeBinding

    /** The account's filter that holds the hashtag as a keyword, or null. */
    @JvmField var filterToEdit: Filter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(3, this).invoke() as CoordinatorIncludeBinding
        setContentView(binding.root)
        // The extra is required: without it the !! throws and the screen never opens.
        val hashtag = intent.getStringExtra(EXTRA_HASHTAG)!!
        val toolbar = binding.includedToolbar.root as MaterialToolbar
        toolbar.title = "#$hashtag"
        toolbar.menu.add(R.string.action_filters).setOnMenuItemClickListener {
            ActionClickListener(7, this).onClick(toolbar)
            true
        }
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // timeline fragment itself, and a replace here would put a new fragment in place of the
        // restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, TimelineFragment.hashtag(hashtag)).commit()
        }
        lifecycleScope.launch {
            // runCatching swallows any failure of the request, leaving filters null, so
            // filterToEdit stays null.
            val filters = runCatching { (application as TuskyApplication).appComponent.createService().getFilters() }.getOrNull()
            // Keywords match ignoring case and including the '#'. For hashtag "kotlin", a keyword
            // "#Kotlin" matches but "kotlin" does not. The first matching filter wins.
            filterToEdit = filters?.firstOrNull { filter -> filter.keywords.any { it.keyword.equals("#$hashtag", true) } }
        }
    }

    companion object {
        const val EXTRA_HASHTAG = "hashtag"
    }
}
