package filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.entity.Filter
import upload.ApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The account's filters, loaded from the server; null while none has loaded. */
class FiltersViewModel(private val api: ApiService) : ViewModel() {
    val filters = MutableStateFlow<List<Filter>?>(null)

    fun load() {
        viewModelScope.launch { filters.value = runCatching { api.getFilters() }.getOrElse { filters.value } }
    }
}
