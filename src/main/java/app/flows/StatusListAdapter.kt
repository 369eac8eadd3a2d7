package app.flows

import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import entities.TimelineStatusEntity

/** How the status rows show: with media previews or without (the account's preference). */
data class StatusDisplayOptions(val mediaPreviewEnabled: Boolean)

/** The rows of a list of statuses, each the text of its content. */
open class StatusListAdapter(var displayOptions: StatusDisplayOptions) : RecyclerView.Adapter<StatusListAdapter.Holder>() {
    var statuses: List<TimelineStatusEntity> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun getItemCount() = statuses.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = HtmlCompat.fromHtml(statuses[position].content, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
    }
}
