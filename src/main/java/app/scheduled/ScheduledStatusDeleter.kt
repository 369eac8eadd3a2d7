/*
 * Deletes one scheduled status through the API and, only on success, removes it from the view
 * model's cached list and invalidates the current paging source so the list reloads.
 */
package app.scheduled

import com.fenbevex.tusky.entity.ScheduledStatus
import kotlinx.coroutines.CoroutineScope

internal class ScheduledStatusDeleter(
    private val viewModel: ScheduledStatusViewModel,
    private val status: ScheduledStatus,
) {

    suspend fun delete(scope: CoroutineScope) {
        val result = viewModel.api.deleteScheduledStatus(status.id)
        if (result.exceptionOrNull() == null) {
            val source = viewModel.statusSource
            (source.items as ArrayList<ScheduledStatus>).remove(status)
            source.currentSource?.invalidate()
        }
    }
}
