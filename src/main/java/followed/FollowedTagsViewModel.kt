/*
 * Keeps the followed hashtags in a state flow and reloads the list from the server after each
 * follow attempt.
 */
package followed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.entity.HashTag
import upload.ApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The hashtags the account follows, loaded from the server; null while none has loaded. */
class FollowedTagsViewModel(private val api: ApiService, private val eventHub: EventHub) : ViewModel() {
    val tags = MutableStateFlow<List<HashTag>?>(null)

    fun load() {
        // A failed fetch keeps the earlier list.
        viewModelScope.launch { tags.value = runCatching { api.followedTags() }.getOrElse { tags.value } }
    }

    fun follow(name: String) {
        viewModelScope.launch {
            // A failed follow is dropped; the reload after it still runs, so the list shows what
            // the server actually holds.
            runCatching { api.followTag(name) }
            load()
        }
    }
}
