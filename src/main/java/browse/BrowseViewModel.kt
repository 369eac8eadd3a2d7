package browse

import androidx.lifecycle.ViewModel
import upload.ApiService

/** The view model that ScopedFactory id 2 builds; its screen comes with its own job. */
class BrowseViewModel(
    val api: ApiService,
) : ViewModel()
