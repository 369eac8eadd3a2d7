package preferences

import androidx.lifecycle.ViewModel
import api.ApiBuilder

/** The view model that ScopedFactory id 7 builds; no screen of the program shows it. */
class PreferencesViewModel(
    val builder: ApiBuilder,
) : ViewModel()
