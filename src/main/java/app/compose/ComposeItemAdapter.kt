/*
 * Shows the attachments of the post being composed, building each row in code: a label that takes
 * the remaining width, then two buttons. submitList replaces the whole list and redraws every row.
 * A click hands that row's attachment to the matching callback.
 */
package app.compose

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.R
import compose.AttachedMedia

/**
 * The compose screen's attachment rows (DispatchingCollector case 1 submits them): each shows its
 * file and how much of it is uploaded, with a crop and a remove button that hand the attachment to
 * onCrop and onRemove (CropActionHandler kinds 3 and 4).
 */
class ComposeItemAdapter(
    private val onCrop: (AttachedMedia) -> Any?,
    private val onRemove: (AttachedMedia) -> Any?,
) : RecyclerView.Adapter<ComposeItemAdapter.Holder>() {
    private var items: List<AttachedMedia> = emptyList()

    class Holder(row: LinearLayout, val text: TextView, val crop: Button, val remove: Button) : RecyclerView.ViewHolder(row)

    fun submitList(items: List<*>) {
        // Each element is cast, so a list holding anything other than AttachedMedia throws
        // ClassCastException before the stored list changes.
        this.items = items.map { it as AttachedMedia }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(parent.context)
        val text = TextView(parent.context)
        val crop = Button(parent.context)
        val remove = Button(parent.context)
        crop.setText(R.string.action_crop)
        remove.setText(R.string.action_remove)
        // A width of 0 with weight 1 lets the label fill whatever space the two buttons leave.
        row.addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(crop)
        row.addView(remove)
        return Holder(row, text, crop, remove)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // The uri's last path segment and the upload percentage fill the attachment_upload string.
        holder.text.text = holder.itemView.context.getString(R.string.attachment_upload, item.uri.lastPathSegment, item.uploadPercent)
        // Listeners are set again on every bind, so a recycled row calls back with the attachment
        // it now shows.
        holder.crop.setOnClickListener { onCrop(item) }
        holder.remove.setOnClickListener { onRemove(item) }
    }
}
