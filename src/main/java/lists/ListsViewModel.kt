/*
 * Keeps the account's lists in a state flow and reloads them after each attempt to create one.
 */
package lists

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.entity.MastoList
import upload.ApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The account's lists, loaded from the server; null while none has loaded. */
class ListsViewModel(private val api: ApiService) : ViewModel() {
    val lists = MutableStateFlow<List<MastoList>?>(null)

    fun load() {
        // A failed fetch keeps the list already held.
        viewModelScope.launch { lists.value = runCatching { api.getLists() }.getOrElse { lists.value } }
    }

    fun createNewList(title: String) {
        viewModelScope.launch {
            // A failed create is dropped; the reload still runs and shows what the server actually
            // holds.
            runCatching { api.createList(title) }
            load()
        }
    }
}
