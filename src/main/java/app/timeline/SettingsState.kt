/*
 * Holds the settings a timeline view model orders and filters by, seeded from the active account
 * at construction, and requires subclasses to supply the cache reload and the server refresh.
 */
package app.timeline

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel

import com.fenbevex.tusky.db.AccountManager

/**
 * What a timeline's view model keeps of the settings (PrefSyncCollector kinds 3 and up change it on
 * preference and filter events): the reading order and, on the home timeline (timelineKind 1), which
 * replies and boosts it leaves out.
 */
abstract class SettingsState(
    val accountManager: AccountManager,
    val sharedPreferences: SharedPreferences,
    val filterLoader: FilterLoader,
    val timelineKind: Int,
) : ViewModel() {
    var readingOrder = 2
    /**
     * Each flag is true only on timelineKind 1 with an active account whose setting is false; a
     * null account gives null == false, which is false, and these starting values are taken once
     * at construction.
     */
    var filterRemoveReplies = timelineKind == 1 && accountManager.activeAccount?.showHomeReplies == false
    var filterRemoveSelfBoosts = timelineKind == 1 && accountManager.activeAccount?.showHomeSelfBoosts == false
    var filterRemoveBoosts = timelineKind == 1 && accountManager.activeAccount?.showHomeBoosts == false

    /** Reads the timeline again from the cache. */
    abstract fun invalidate()

    /** Loads the timeline again from the server. */
    abstract fun refresh()
}
