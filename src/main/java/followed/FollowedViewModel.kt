package followed

import androidx.lifecycle.ViewModel
import upload.ApiService

/** The view model that ScopedFactory id 9 builds; its screen comes with its own job. */
class FollowedViewModel(
    val api: ApiService,
) : ViewModel()
