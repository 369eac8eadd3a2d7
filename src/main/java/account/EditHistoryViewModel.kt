/*
 * Holds the edit-history screen's state and starts its loads; EditHistoryFetcher and showEdits
 * later write their results into the same uiState that the fragment's collector reads.
 */
package account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.account.EditHistoryFetcher
import app.account.EditHistoryState
import app.account.IdleState
import app.account.LoadingState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import upload.ApiService

/**
 * The edit-history screen's view model (ScopedFactory id 22; the screen's files call it
 * app.account.EditHistoryViewModel): the versions of a status, with the changes marked, as [uiState].
 */
class EditHistoryViewModel(
    val api: ApiService,
) : ViewModel() {
    val uiState = MutableStateFlow<EditHistoryState>(IdleState)

    /** Loads the versions of the status (EditHistoryFetcher). */
    fun loadEdits(statusId: String) {
        // This is set before the fetch is launched, so the screen shows its progress view at once.
        uiState.value = LoadingState
        viewModelScope.launch { EditHistoryFetcher(this@EditHistoryViewModel, statusId)() }
    }
}
