package browse

import androidx.lifecycle.ViewModel
import upload.ApiService

/** The view model that ScopedFactory id 2 builds; no screen of the program shows it. */
class BrowseViewModel(
    val api: ApiService,
) : ViewModel()
