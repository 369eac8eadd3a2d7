/*
 * Sets the toolbar title and, on first creation only, puts a TrendingFragment into the fragment
 * container.
 */
package com.fenbevex.tusky.components.trending

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.di.ViewBindingFactory
import app.trending.TrendingFragment
import app.ui.binding.CoordinatorBarBinding
import com.fenbevex.tusky.BaseActivity
import com.fenbevex.tusky.R

/** The server's trending hashtags (ViewBindingFactory case 18): the toolbar over the trending fragment. */
class TrendingActivity : BaseActivity() {
    lateinit var binding: CoordinatorBarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(18, this).invoke() as CoordinatorBarBinding
        setContentView(binding.root)
        (binding.includedToolbar.root as Toolbar).setTitle(R.string.title_trending)
        // After re-creation the fragment manager restores the fragment itself; replacing it again
        // would swap in a fresh one and drop its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, TrendingFragment()).commit()
        }
    }
}
