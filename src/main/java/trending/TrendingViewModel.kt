/*
 * Owns the trending loader on the view model's scope, so loads stop when the view model is
 * cleared. query takes effect only when a caller passes it to load.
 */
package trending

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.appstore.EventHub
import upload.ApiService

/**
 * The trending screen's view model (ScopedFactory id 21): its loader's state is what the screen
 * shows. ActionClickListener's default kind, the screen's retry, posts Loading and loads with query.
 */
class TrendingViewModel(
    val api: ApiService,
    val eventHub: EventHub,
) : ViewModel() {
    /** The text that the hashtags shown must hold; null shows them all. */
    @JvmField var query: String? = null

    val loader = TrendingLoader(api, viewModelScope)
}
