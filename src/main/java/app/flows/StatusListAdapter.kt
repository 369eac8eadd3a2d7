/*
 * Binds a list of StatusViewData to recycler rows of two kinds, chosen by whether the status has
 * spoiler text. Every warning holder shares the adapter's one map of shown and hidden states, so a
 * toggle outlives recycling. The filling of each row is left to the holder's bind().
 */
package app.flows

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.StatusItemBinding
import app.ui.binding.ItemStatusWarningBinding

import com.fenbevex.tusky.R

import viewdata.StatusViewData
import viewholder.StatusItemHolder
import viewholder.StatusListener
import viewholder.StatusRowHolder
import viewholder.StatusViewHolder

/** How the status rows show: with media previews or without (the account's preference). */
data class StatusDisplayOptions(val mediaPreviewEnabled: Boolean)

/**
 * The rows of a list of statuses: a status with a content warning in a row that hides its content
 * until its toggle shows it (StatusViewHolder), any other in a StatusItemBinding row.
 */
open class StatusListAdapter(var displayOptions: StatusDisplayOptions, private val listener: StatusListener) :
    RecyclerView.Adapter<StatusItemHolder>() {
    var statuses: List<StatusViewData> = emptyList()
        set(value) {
            field = value
            // Every assignment, even of the same list, rebinds all rows with no diffing or
            // animation.
            notifyDataSetChanged()
        }

    /** Whether each content warning's text shows, by status id; rebinds keep it. */
    private val contentStates = HashMap<String, Boolean>()

    /**
     * Null and empty spoiler text both count as no warning and give view type 0; any other text
     * gives 1.
     */
    override fun getItemViewType(position: Int) = if (statuses[position].status.spoilerText.isNullOrEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            return StatusRowHolder(StatusItemBinding.inflate(inflater, parent), listener)
        }
        // attachToRoot is false because RecyclerView attaches rows itself, and the cast requires
        // the layout's root to be a ConstraintLayout.
        val root = inflater.inflate(R.layout.item_status_warning, parent, false) as ConstraintLayout
        // Each !! throws when the holder is created if the layout lacks that id, before any bind.
        val binding = ItemStatusWarningBinding(root, root.findViewById<Button>(R.id.warningToggle)!!, root.findViewById<TextView>(R.id.warningContent)!!,
            root.findViewById<Button>(R.id.warningMedia)!!, root.findViewById<TextView>(R.id.warningText)!!,
            root.findViewById<ConstraintLayout>(R.id.warningHeader)!!, root.findViewById<CheckBox>(R.id.warningSensitive)!!,
            root.findViewById<TextView>(R.id.warningAuthor)!!)
        // Because every warning holder gets this same map, a state set in one row carries over to
        // whichever holder later shows that status.
        return StatusViewHolder(binding, contentStates, listener)
    }

    override fun getItemCount() = statuses.size

    override fun onBindViewHolder(holder: StatusItemHolder, position: Int) = holder.bind(statuses[position])
}
