package drafts

import androidx.lifecycle.ViewModel
import cases.TimelineSource
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.db.AppDatabase
import upload.ApiService

/** The view model that ScopedFactory id 6 builds; its screen comes with its own job. */
class DraftsViewModel(
    val timelineSource: TimelineSource,
    val database: AppDatabase,
    val accountManager: AccountManager,
    val api: ApiService,
) : ViewModel()
