package app.viewmodel.account

import androidx.lifecycle.ViewModel
import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.db.AccountManager
import upload.ApiService

/** The view model that ScopedFactory id 1 builds; its screen comes with its own job. */
class AccountViewModel(
    val api: ApiService,
    val eventHub: EventHub,
    val accountManager: AccountManager,
) : ViewModel()
