package reports

import androidx.lifecycle.ViewModel
import com.fenbevex.tusky.appstore.EventHub
import upload.ApiService

/** The view model that ScopedFactory id 18 builds; its screen comes with its own job. */
class ReportViewModel(
    val api: ApiService,
    val eventHub: EventHub,
) : ViewModel()
