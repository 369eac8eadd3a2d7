/*
 * Holds the account being edited and the outcome of saving it as state flows for the profile
 * editor. load fills account from the server. save numbers the edited fields into form entries and
 * sends them with the rest of the profile, then puts success or failure into saved.
 */
package profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenbevex.tusky.entity.Account

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import upload.ApiService

/**
 * The profile editor's view model (ScopedFactory id 13): the active account as the server has it,
 * and saving what the editor changed.
 */
class ProfileViewModel(
    val api: ApiService,
) : ViewModel() {
    /** The account to edit, null until it has loaded. */
    val account = MutableStateFlow<Account?>(null)

    /** The account as saved, or the failure of the save; null until a save ends. */
    val saved = MutableStateFlow<kotlin.Result<Account>?>(null)

    fun load() {
        // A failed fetch is dropped, so account keeps its last value.
        viewModelScope.launch { runCatching { api.ownAccount() }.onSuccess { account.value = it } }
    }

    /** Saves the profile; fields are the (name, value) pairs of the profile's fields in order. */
    fun save(displayName: String, note: String, locked: Boolean, fields: List<Pair<String, String>>) {
        val attributes = LinkedHashMap<String, String>()
        // Example: [("site", "a"), ("pgp", "b")] becomes fields_attributes[0][name]=site,
        // [0][value]=a, [1][name]=pgp and [1][value]=b, in that order.
        fields.forEachIndexed { index, (name, value) ->
            attributes["fields_attributes[$index][name]"] = name
            attributes["fields_attributes[$index][value]"] = value
        }
        viewModelScope.launch { saved.value = runCatching { api.updateCredentials(displayName, note, locked, attributes) } }
    }
}
