package account

import androidx.lifecycle.ViewModel
import upload.ApiService

/** The view model that ScopedFactory id 22 builds; its screen comes with its own job. */
class AccountRepository(
    val api: ApiService,
) : ViewModel()
