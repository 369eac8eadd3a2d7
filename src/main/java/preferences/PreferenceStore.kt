package preferences

import androidx.lifecycle.ViewModel
import api.ApiBuilder

/** The view model that ScopedFactory id 7 builds; its screen comes with its own job. */
class PreferenceStore(
    val builder: ApiBuilder,
) : ViewModel()
