package browse

import androidx.lifecycle.ViewModel
import upload.ApiService

/** The view model that ScopedFactory id 14 builds; no screen of the program shows it. */
class BrowseListViewModel(
    val api: ApiService,
) : ViewModel()
