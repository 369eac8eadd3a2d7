/*
 * ListAdapter diffs each submitted list with SAME and binds rows into bare TextViews built in
 * code, so no layout file is inflated for a row.
 */
package app.trending

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.R

/** The trending screen's rows: the header, then "#name" for each hashtag, which opens it on a tap. */
class TrendingAdapter(private val open: (String) -> Unit) : ListAdapter<TrendingItem, TrendingAdapter.Holder>(SAME) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        /**
         * Holders are reused, so the listener must be cleared in the else branch; otherwise a
         * header bound into a holder that last showed a hashtag would still open that hashtag.
         */
        if (item.enabled) {
            holder.text.text = "#" + item.name
            holder.text.setOnClickListener { open(item.name) }
        } else {
            holder.text.setText(R.string.title_trending_hashtags)
            holder.text.setOnClickListener(null)
        }
    }

    private companion object {
        val SAME = object : DiffUtil.ItemCallback<TrendingItem>() {
            // TrendingItem is a data class, so a row's identity here is its name plus enabled: a
            // renamed row counts as a removal and an insertion, never as a change.
            override fun areItemsTheSame(oldItem: TrendingItem, newItem: TrendingItem) = oldItem == newItem

            override fun areContentsTheSame(oldItem: TrendingItem, newItem: TrendingItem) = oldItem == newItem
        }
    }
}
