package drafts

import androidx.lifecycle.ViewModel
import cases.TimelineSource
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.db.AppDatabase
import upload.ApiService

/** The view model that ScopedFactory id 6 builds; no screen of the program shows it. */
class DraftsViewModel(
    val timelineSource: TimelineSource,
    val database: AppDatabase,
    val accountManager: AccountManager,
    val api: ApiService,
) : ViewModel()
