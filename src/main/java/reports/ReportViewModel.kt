/*
 * Keeps the reported account, its statuses and the ids chosen to go with the report. setUp must
 * run before report, which sends accountId with the chosen ids and a comment and puts the outcome
 * into sent.
 */
package reports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.entity.Status

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import upload.ApiService

/**
 * The report screen's view model (ScopedFactory id 18): the reported account's statuses, those
 * chosen to go with the report, and sending it.
 */
class ReportViewModel(
    val api: ApiService,
    val eventHub: EventHub,
) : ViewModel() {
    var accountId = ""
    val statuses = MutableStateFlow<List<Status>>(emptyList())
    val selectedIds = mutableSetOf<String>()

    /** Whether the report went to the server; null until it is sent. */
    val sent = MutableStateFlow<Boolean?>(null)

    /** Reports the account of this id; the status of statusId, if any, is chosen to start with. */
    fun setUp(accountId: String, statusId: String?) {
        // A second call for the same account does nothing, so the loaded statuses and the chosen
        // ids stay as they are.
        if (this.accountId == accountId) {
            return
        }
        this.accountId = accountId
        statusId?.let { selectedIds.add(it) }
        viewModelScope.launch { runCatching { api.accountStatuses(accountId) }.onSuccess { statuses.value = it } }
    }

    fun report(comment: String) {
        // sent becomes true when the result holds no failure; the ids go in the order they were
        // chosen.
        viewModelScope.launch { sent.value = api.report(accountId, selectedIds.toList(), comment).exceptionOrNull() == null }
    }
}
