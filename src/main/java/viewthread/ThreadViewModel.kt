/*
 * Holds one status thread for a screen. load fetches the status and then its context in
 * viewModelScope. When both arrive, it replaces statuses in one step, ancestors first and replies
 * last, each wrapped by StatusViewData.of.
 */
package viewthread

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cases.TimelineSource

import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.db.AppDatabase
import com.fenbevex.tusky.entity.Status
import com.squareup.moshi.Moshi

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import upload.ApiHelper
import upload.ApiService

import viewdata.StatusViewData

/**
 * A status's thread (ScopedFactory id 23): [load] fetches the status and its context from the server;
 * [statuses] are its ancestors, the status and its replies, in that order.
 */
class ThreadViewModel(
    val api: ApiService,
    val apiHelper: ApiHelper,
    val timelineSource: TimelineSource,
    val eventHub: EventHub,
    val accountManager: AccountManager,
    val database: AppDatabase,
    val moshi: Moshi,
) : ViewModel() {
    val statuses = MutableStateFlow<List<StatusViewData>>(emptyList())

    /** Whether the last load failed. */
    var failed = false

    fun load(statusId: String) {
        // Each call launches its own coroutine, so when loads overlap, the one that finishes last
        // sets the list.
        viewModelScope.launch {
            val thread = runCatching {
                val status = api.status(statusId)
                val context = api.statusContext(statusId)
                @Suppress("UNCHECKED_CAST")
                (context.ancestors as List<Status>) + status + (context.descendants as List<Status>)
            }
            // failed is written before statuses, so a collector woken by the new list already sees
            // it; a failure of either request leaves an empty list.
            failed = thread.isFailure
            statuses.value = thread.getOrDefault(emptyList()).map { StatusViewData.of(it) }
        }
    }
}
