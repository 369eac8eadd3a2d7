/*
 * Turns paged scheduled posts into rows built in code, each holding the post's text and a delete
 * button, and sends each delete to the activity's view model. The diff matches rows by id alone
 * for both checks, so a post whose text changes but keeps its id is not redrawn.
 */
package com.fenbevex.tusky.components.scheduled

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.R
import com.fenbevex.tusky.entity.ScheduledStatus

/** The rows of the scheduled posts: the post's text and its delete button. */
class ScheduledStatusAdapter(private val activity: ScheduledStatusActivity) :
    PagingDataAdapter<ScheduledStatus, ScheduledStatusAdapter.Holder>(SAME_ID) {

    /**
     * Keeps the row's two views, so binding does not have to look them up.
     */
    class Holder(row: LinearLayout, val text: TextView, val delete: Button) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(parent.context)
        val text = TextView(parent.context)
        val delete = Button(parent.context)
        delete.setText(R.string.action_delete)
        /**
         * Width 0 with weight 1 gives the text all the width the delete button leaves.
         */
        row.addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(delete)
        return Holder(row, text, delete)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet, and such a row is left
        // unbound.
        val status = getItem(position) ?: return
        holder.text.text = status.params.text
        holder.delete.setOnClickListener {
            // The listener captures the post bound to this row, so a tap deletes that post.
            activity.viewModelLazy.value.deleteScheduledStatus(status)
        }
    }

    private companion object {
        val SAME_ID = object : DiffUtil.ItemCallback<ScheduledStatus>() {
            override fun areItemsTheSame(oldItem: ScheduledStatus, newItem: ScheduledStatus) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ScheduledStatus, newItem: ScheduledStatus) = oldItem.id == newItem.id
        }
    }
}
