/*
 * Loads a hashtag's latest statuses from the server straight into statuses, with no cache.
 * invalidate and refresh both reload from the server.
 */
package timeline

import android.content.SharedPreferences

import androidx.core.text.HtmlCompat

import app.flows.TimelineViewModel

import cases.TimelineSource

import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.db.AccountManager

import kotlinx.coroutines.launch

import upload.ApiHelper
import upload.ApiService

import viewdata.StatusViewData

/**
 * A timeline that the server holds and the cache does not (ScopedFactory id 16): a hashtag's
 * timeline ([hashtag]). [refresh] loads it, less what the filters hide.
 */
class NetworkTimelineViewModel(
    val timelineSource: TimelineSource,
    api: ApiService,
    eventHub: EventHub,
    accountManager: AccountManager,
    val preferences: SharedPreferences,
    val apiHelper: ApiHelper,
) : TimelineViewModel(accountManager, preferences, eventHub, api) {
    /**
     * Set this before the first refresh; it goes into the request path as it is.
     */
    var hashtag = ""

    /** Whether the last load failed. */
    var failed = false

    override fun invalidate() = refresh()

    override fun refresh() {
        scope.launch {
            val page = runCatching { api.hashtagTimeline(hashtag, CachedTimelineViewModel.LOAD_SIZE) }
            // On failure, failed is true and statuses becomes empty, so the earlier list is not
            // kept.
            failed = page.isFailure
            // Filters test each status's content as plain text, not HTML.
            statuses.value = page.getOrDefault(emptyList()).map { StatusViewData.of(it) }.filterNot {
                filterLoader.hides(HtmlCompat.fromHtml(it.status.content, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
            }
        }
    }
}
