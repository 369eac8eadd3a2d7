package timeline

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import cases.TimelineSource
import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.db.AccountManager
import upload.ApiService
import upload.ApiHelper

/** The view model that ScopedFactory id 16 builds; its screen comes with its own job. */
class NetworkTimelineViewModel(
    val timelineSource: TimelineSource,
    val api: ApiService,
    val eventHub: EventHub,
    val accountManager: AccountManager,
    val preferences: SharedPreferences,
    val apiHelper: ApiHelper,
) : ViewModel()
