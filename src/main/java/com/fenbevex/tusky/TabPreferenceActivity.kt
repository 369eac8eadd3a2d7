/*
 * Lets the user choose and order the main screen's tabs with two text lists. show is the one place
 * that sets tabs and both adapters' texts, so a tapped position always indexes either tabs or the
 * tabs not in it. change saves a new list through MainTab.save first and then shows it, so what is
 * shown is what was stored.
 */
package com.fenbevex.tusky

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.ViewBindingFactory
import app.ui.binding.CardListBinding
import com.fenbevex.tusky.view.TextListAdapter

/**
 * Chooses the main screen's tabs (ViewBindingFactory case 4): the tabs it shows (a tap takes one away)
 * and, behind the add button, the tabs it can show besides (a tap adds one at the end). Each change is
 * saved at once, and the main screen follows it.
 */
class TabPreferenceActivity : BaseActivity() {
    lateinit var binding: CardListBinding
    private val added = TextListAdapter()
    private val available = TextListAdapter()
    /**
     * These are the tabs as last shown. Click positions are read against this list, so it must
     * change only together with the adapters' texts, as show does.
     */
    private var tabs: List<MainTab> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(4, this).invoke() as CardListBinding
        setContentView(binding.root)
        (binding.includedToolbar.root as Toolbar).setTitle(R.string.title_tab_preferences)
        binding.addedTabs.layoutManager = LinearLayoutManager(this)
        binding.addedTabs.adapter = added
        binding.availableTabs.layoutManager = LinearLayoutManager(this)
        binding.availableTabs.adapter = available
        // Removing by value is exact because a tab is added only while it is absent, so no tab
        // appears twice.
        added.onClick = { position -> change(tabs - tabs[position]) }
        available.onClick = { position ->
            binding.availableTabs.visibility = View.GONE
            change(tabs + MainTab.entries.filter { it !in tabs }[position])
        }
        binding.addTabButton.setOnClickListener { binding.availableTabs.visibility = View.VISIBLE }
        show(MainTab.load(preferences()))
    }

    private fun preferences() = (application as TuskyApplication).appComponent.preferences

    private fun change(tabs: List<MainTab>) {
        MainTab.save(preferences(), tabs)
        show(tabs)
    }

    private fun show(tabs: List<MainTab>) {
        this.tabs = tabs
        added.texts = tabs.map { getString(it.title) }
        available.texts = MainTab.entries.filter { it !in tabs }.map { getString(it.title) }
    }
}
