package cachestore

import androidx.lifecycle.ViewModel
import app.db.DraftHelper
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.db.AppDatabase
import upload.ApiService

/** The view model that ScopedFactory id 8 builds; no screen of the program shows it. */
class CacheViewModel(
    val database: AppDatabase,
    val accountManager: AccountManager,
    val api: ApiService,
    val draftHelper: DraftHelper,
) : ViewModel()
