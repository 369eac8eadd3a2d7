package profile

import androidx.lifecycle.ViewModel
import upload.ApiService

/** The view model that ScopedFactory id 13 builds; its screen comes with its own job. */
class ProfileViewModel(
    val api: ApiService,
) : ViewModel()
