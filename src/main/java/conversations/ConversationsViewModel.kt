package conversations

import androidx.lifecycle.ViewModel
import app.instance.ComposeRepository
import com.fenbevex.tusky.appstore.EventHub
import upload.ApiService

/** The view model that ScopedFactory id 3 builds; no screen of the program shows it. */
class ConversationsViewModel(
    val repository: ComposeRepository,
    val api: ApiService,
    val eventHub: EventHub,
) : ViewModel()
