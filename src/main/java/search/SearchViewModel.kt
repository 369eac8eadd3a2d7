package search

import androidx.lifecycle.ViewModel
import app.instance.ComposeRepository
import cases.TimelineSource
import com.fenbevex.tusky.db.AccountManager
import upload.ApiService

/** The view model that ScopedFactory id 20 builds; its screen comes with its own job. */
class SearchViewModel(
    val api: ApiService,
    val timelineSource: TimelineSource,
    val accountManager: AccountManager,
    val repository: ComposeRepository,
) : ViewModel()
