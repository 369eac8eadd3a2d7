package session

import androidx.lifecycle.ViewModel
import com.fenbevex.tusky.db.AccountManager
import upload.ApiService

/** The view model that ScopedFactory id 0 builds; its screen comes with its own job. */
class SessionViewModel(
    val accountManager: AccountManager,
    val api: ApiService,
) : ViewModel()
