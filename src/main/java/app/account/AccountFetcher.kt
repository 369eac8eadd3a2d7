package app.account

import androidx.lifecycle.viewModelScope
import at.connyduck.calladapter.networkresult.fold
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountFetcher(
    private val containerView: AccountViewModel,
    private val uiCallback: String,
) {
    suspend operator fun invoke() {
        containerView.api.statusEdits(uiCallback).fold(
            { list ->
                if (list.size < 2) {
                    // Fewer than two entries counts as a network failure, not a partial result.
                    containerView.uiState.value = EditError(NetworkError())
                    return
                }
                // Runs off the main thread and is cancelled with the view model.
                containerView.viewModelScope.launch(Dispatchers.Default) {
                    updateAccounts(list, containerView)
                }
            },
            { error ->
                containerView.uiState.value = EditError(error)
            }
        )
    }
}
