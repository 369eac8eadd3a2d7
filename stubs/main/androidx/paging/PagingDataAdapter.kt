// Stand-in for androidx.paging.PagingDataAdapter of androidx.paging:paging-runtime, which the
// registry does not serve. Written on paging-common's PagingDataPresenter with only what the
// program's adapters use: the constructor, submitData, refresh, getItem and getItemCount. Each
// change of the presented list redraws the whole list (the diff callback is kept, not used).
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers

/**
 * Unlike the library's adapter, it has no retry, peek, snapshot or load-state listeners, and takes
 * no dispatcher arguments.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    @Suppress("UNUSED_PARAMETER") diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            notifyDataSetChanged()
        }
    }

    suspend fun submitData(pagingData: PagingData<T>) = presenter.collectFrom(pagingData)

    fun refresh() = presenter.refresh()

    protected fun getItem(position: Int): T? = presenter[position]

    override fun getItemCount(): Int = presenter.size
}
