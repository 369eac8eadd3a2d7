/*
 * Fetches a status's versions through the view model's api. It then either writes an error state
 * or hands the list to showEdits, whose diffing runs in a separate coroutine on the Default
 * dispatcher.
 */
package app.account

import androidx.lifecycle.viewModelScope
import at.connyduck.calladapter.networkresult.fold
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditHistoryFetcher(
    private val viewModel: EditHistoryViewModel,
    private val statusId: String,
) {
    suspend operator fun invoke() {
        viewModel.api.statusEdits(statusId).fold(
            { list ->
                if (list.size < 2) {
                    // Fewer than two entries counts as a network failure, not a partial result.
                    viewModel.uiState.value = EditError(NetworkError())
                    // fold is inline, so this return leaves invoke itself; a list of 0 or 1
                    // versions never reaches showEdits.
                    return
                }
                // Runs off the main thread and is cancelled with the view model.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    showEdits(list, viewModel)
                }
            },
            { error ->
                viewModel.uiState.value = EditError(error)
            }
        )
    }
}
