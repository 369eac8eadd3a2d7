/*
 * Pages through a status's attachments. newIntent puts the list and a start index in the intent.
 * onCreate builds a pager whose adapter chooses the fragment for each attachment by its type,
 * titles the toolbar with the page number on each page change, and jumps to the start index.
 */
package com.fenbevex.tusky

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.di.ViewBindingFactory
import app.model.visibility.AttachmentType
import app.ui.binding.FrameToolbarPagerBinding
import app.viewdata.AttachmentViewData

import video.VideoFragment

/**
 * A status's media (ViewBindingFactory case 5): its attachments in a pager, opened at the one
 * tapped; an image shows (ViewImageFragment), a video or audio plays (VideoFragment).
 */
class ViewMediaActivity : BaseActivity() {
    lateinit var binding: FrameToolbarPagerBinding
    lateinit var attachments: List<AttachmentViewData>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(5, this).invoke() as FrameToolbarPagerBinding
        setContentView(binding.root)
        @Suppress("DEPRECATION")
        attachments = intent.getParcelableArrayListExtra(EXTRA_ATTACHMENTS)!!
        binding.progressIndicator.visibility = View.GONE
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = attachments.size

            // Only IMAGE goes to the image fragment. Every other type, including any not listed,
            // goes to VideoFragment.
            override fun createFragment(position: Int): Fragment = when (attachments[position].attachment.type) {
                AttachmentType.IMAGE -> ViewImageFragment.newInstance(attachments[position])
                else -> VideoFragment.newInstance(attachments[position])
            }
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions count from 0, so the third of five attachments shows as "3/5".
                binding.toolbar.title = "${position + 1}/${attachments.size}"
            }
        })
        // false jumps straight to the page without scrolling through the pages before it. The
        // index defaults to 0 when the extra is absent.
        binding.pager.setCurrentItem(intent.getIntExtra(EXTRA_INDEX, 0), false)
    }

    companion object {
        const val EXTRA_ATTACHMENTS = "attachments"
        const val EXTRA_INDEX = "index"

        /** Opens the attachments at the one of that index. */
        @JvmStatic fun newIntent(context: Context, attachments: List<AttachmentViewData>, index: Int): Intent =
            Intent(context, ViewMediaActivity::class.java).putParcelableArrayListExtra(EXTRA_ATTACHMENTS, ArrayList(attachments))
                .putExtra(EXTRA_INDEX, index)
    }
}
