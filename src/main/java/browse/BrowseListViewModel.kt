package browse

import androidx.lifecycle.ViewModel
import upload.ApiService

/** The view model that ScopedFactory id 14 builds; its screen comes with its own job. */
class BrowseListViewModel(
    val api: ApiService,
) : ViewModel()
