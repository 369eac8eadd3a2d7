/*
 * Feeds paging data into a PagingDataPresenter through submitData. getItemCount and
 * onBindViewHolder read items straight from the presenter by position, and every presenter event
 * redraws the whole list.
 */
package app.notifications

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.recyclerview.widget.RecyclerView

import app.flows.StatusDisplayOptions
import app.image.BlurHashDecoder
import app.ui.binding.ImageTextBinding

import com.fenbevex.tusky.R

import notifications.NotificationViewData

/**
 * The notifications rows (ImageTextBinding), presented page by page from the view model's paging
 * data: who acted and the kind, their avatar and the kind's mark, and the status it is about.
 */
class NotificationsAdapter(var displayOptions: StatusDisplayOptions) : RecyclerView.Adapter<NotificationsAdapter.Holder>() {
    private val presenter = object : PagingDataPresenter<Any>() {
        // No item-level notify is made, so inserts, removals and changes all rebind every visible
        // row.
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<Any>) = notifyDataSetChanged()
    }

    class Holder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)

    /** Presents the paging data until the next one comes. */
    suspend fun submitData(data: PagingData<Any>) = presenter.collectFrom(data)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ImageTextBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)))

    override fun getItemCount() = presenter.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Every item must be a NotificationViewData; a null placeholder or any other type fails
        // this cast.
        val notification = presenter[position] as NotificationViewData
        holder.binding.firstText.text = notification.text
        holder.binding.secondText.text = notification.status
        // GONE on an empty status lets the row shrink instead of keeping a blank line.
        holder.binding.secondText.visibility = if (notification.status.isEmpty()) View.GONE else View.VISIBLE
        BlurHashDecoder.loadAvatar(notification.avatar, holder.binding.firstImage, 8, false, null)
        // The kind's mark: a plain square, one colour for each kind.
        holder.binding.secondImage.setImageDrawable(ColorDrawable(KIND_COLOURS[(notification.kind?.ordinal ?: 0) % KIND_COLOURS.size]))
        // Accessibility services read the kind's name for the mark; with no kind, it is null.
        holder.binding.secondImage.contentDescription = notification.kind?.name
    }

    companion object {
        /**
         * Twelve entries, indexed by the kind's ordinal modulo their count.
         */
        private val KIND_COLOURS = intArrayOf(0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFE53935.toInt(), 0xFFFDD835.toInt(),
            0xFF8E24AA.toInt(), 0xFF00ACC1.toInt(), 0xFFFB8C00.toInt(), 0xFF6D4C41.toInt(), 0xFF546E7A.toInt(),
            0xFFD81B60.toInt(), 0xFF7CB342.toInt(), 0xFF3949AB.toInt())
    }
}
