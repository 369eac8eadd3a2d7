package session

import androidx.lifecycle.ViewModel
import com.fenbevex.tusky.db.AccountManager
import upload.ApiService

/** The view model that ScopedFactory id 0 builds; no screen of the program shows it. */
class SessionViewModel(
    val accountManager: AccountManager,
    val api: ApiService,
) : ViewModel()
