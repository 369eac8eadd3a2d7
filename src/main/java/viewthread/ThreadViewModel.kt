package viewthread

import androidx.lifecycle.ViewModel
import cases.TimelineSource
import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.db.AppDatabase
import upload.ApiService
import com.squareup.moshi.Moshi
import upload.ApiHelper

/** The view model that ScopedFactory id 23 builds; its screen comes with its own job. */
class ThreadViewModel(
    val api: ApiService,
    val apiHelper: ApiHelper,
    val timelineSource: TimelineSource,
    val eventHub: EventHub,
    val accountManager: AccountManager,
    val database: AppDatabase,
    val moshi: Moshi,
) : ViewModel()
