/*
 * Shows the thread of the status whose id arrives in the EXTRA_ID extra by passing that id to a
 * ViewThreadFragment placed in the thread container on first creation.
 */
package com.fenbevex.tusky.components.viewthread

import android.os.Bundle

import app.di.ViewBindingFactory
import app.ui.binding.ActivityViewThreadBinding

import com.fenbevex.tusky.BaseActivity
import com.fenbevex.tusky.R

/** A status with its thread (ViewBindingFactory's default case), shown by ViewThreadFragment. */
class ViewThreadActivity : BaseActivity() {
    lateinit var binding: ActivityViewThreadBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(-1, this).invoke() as ActivityViewThreadBinding
        setContentView(binding.root)
        // Skipped on re-creation, where the fragment manager restores the fragment along with its
        // arguments.
        if (savedInstanceState == null) {
            // The id extra must be set, as SearchResultsAdapter does; without it, the !! throws.
            supportFragmentManager.beginTransaction()
                .replace(R.id.threadFragmentContainer, ViewThreadFragment.newInstance(intent.getStringExtra(EXTRA_ID)!!)).commit()
        }
    }

    companion object {
        /**
         * Also the key the fragment uses for its argument.
         */
        const val EXTRA_ID = "id"
    }
}
