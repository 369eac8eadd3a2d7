package trending

import androidx.lifecycle.ViewModel
import com.fenbevex.tusky.appstore.EventHub
import upload.ApiService

/** The view model that ScopedFactory id 21 builds; its screen comes with its own job. */
class TrendingViewModel(
    val api: ApiService,
    val eventHub: EventHub,
) : ViewModel()
