package followed

import androidx.lifecycle.ViewModel
import upload.ApiService

/** The view model that ScopedFactory id 9 builds; no screen of the program shows it. */
class FollowedViewModel(
    val api: ApiService,
) : ViewModel()
