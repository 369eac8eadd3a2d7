package app.notifications

import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.recyclerview.widget.RecyclerView

import app.flows.StatusDisplayOptions

import notifications.NotificationViewData

/** The notifications rows, presented page by page from the view model's paging data. */
class NotificationsAdapter(var displayOptions: StatusDisplayOptions) : RecyclerView.Adapter<NotificationsAdapter.Holder>() {
    private val presenter = object : PagingDataPresenter<Any>() {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<Any>) = notifyDataSetChanged()
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Presents the paging data until the next one comes. */
    suspend fun submitData(data: PagingData<Any>) = presenter.collectFrom(data)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun getItemCount() = presenter.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = (presenter[position] as NotificationViewData).text
    }
}
