/*
 * Binds any search result (a Status, a TimelineAccount or a HashTag) to a single TextView row and
 * sets a tap that opens the matching screen. The branch is chosen for each row by checking the
 * item's type, so one adapter class serves all three tabs. The diff uses equals both to match
 * items and to compare their contents.
 */
package com.fenbevex.tusky.components.search

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.components.account.AccountActivity
import com.fenbevex.tusky.components.viewthread.ViewThreadActivity
import com.fenbevex.tusky.entity.HashTag
import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.entity.TimelineAccount
import intents.IntentFactory

/**
 * The rows of one kind of search result: a status's text (a tap opens its thread), an account's name
 * and address (its screen), or a hashtag (its timeline).
 */
class SearchResultsAdapter : PagingDataAdapter<Any, SearchResultsAdapter.Holder>(SAME) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val context = holder.text.context
        /**
         * A null placeholder, or an item of any other type, matches no branch, so nothing is set
         * on the row.
         */
        when (val item = getItem(position)) {
            is Status -> {
                // Renders the HTML content as styled text; trim removes the trailing newlines that
                // paragraph tags leave.
                holder.text.text = HtmlCompat.fromHtml(item.content, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
                holder.text.setOnClickListener {
                    // Passes only the status id under EXTRA_ID, which ViewThreadActivity requires
                    // and reads with !!.
                    context.startActivity(Intent(context, ViewThreadActivity::class.java).putExtra(ViewThreadActivity.EXTRA_ID, item.id))
                }
            }
            is TimelineAccount -> {
                // For example, display name Ann and username ann give "Ann @ann".
                holder.text.text = "${item.displayName} @${item.username}"
                holder.text.setOnClickListener { context.startActivity(AccountActivity.getIntent(context, item.id)) }
            }
            is HashTag -> {
                holder.text.text = "#${item.name}"
                // Passes the tag's name without the # that the row shows.
                holder.text.setOnClickListener { context.startActivity(IntentFactory.newStatusListIntent(context, item.name)) }
            }
        }
    }

    private companion object {
        val SAME = object : DiffUtil.ItemCallback<Any>() {
            // With equals used for both checks, a change in any compared field makes DiffUtil
            // treat the item as new, so it removes and inserts the row instead of rebinding it in
            // place.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
