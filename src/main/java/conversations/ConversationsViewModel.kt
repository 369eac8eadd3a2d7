package conversations

import androidx.lifecycle.ViewModel
import app.instance.ComposeRepository
import com.fenbevex.tusky.appstore.EventHub
import upload.ApiService

/** The view model that ScopedFactory id 3 builds; its screen comes with its own job. */
class ConversationsViewModel(
    val repository: ComposeRepository,
    val api: ApiService,
    val eventHub: EventHub,
) : ViewModel()
