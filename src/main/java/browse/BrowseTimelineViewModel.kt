package browse

import android.app.Application
import androidx.lifecycle.ViewModel
import app.instance.ComposeRepository
import com.fenbevex.tusky.appstore.EventHub
import upload.ApiService

/** The view model that ScopedFactory id 10 builds; no screen of the program shows it. */
class BrowseTimelineViewModel(
    val api: ApiService,
    val eventHub: EventHub,
    val application: Application,
    val repository: ComposeRepository,
) : ViewModel()
