/*
 * Flow collector whose integer kind picks the action for each value: yield, do nothing, send an
 * IndexedValue tagged with id to a channel, or handle a preference or filter event. The event path
 * treats owner as a SettingsState. It updates the reading order or the home-timeline filter flags
 * from preferences and the active account, and it invalidates, or reloads filters and refreshes,
 * when something changed.
 */
package app.cache

import app.events.Event
import app.events.FilterChangedEvent
import app.events.PreferenceChangedEvent
import app.settings.ReadingOrders
import app.timeline.SettingsState
import app.util.Mappings
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield
import java.util.Locale

class PrefSyncCollector(private val id: Int, private val kind: Int, private val owner: Any) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Paging's UnbatchedFlowCombiner.onNext, internal to Paging; no code of the
                // program selects this kind.
                // Yielding after each update lets other coroutines run and checks for
                // cancellation.
                yield()
            }
            1 -> {
                // Paging's GenerationalViewportHint, internal to Paging; no code of the program
                // selects this kind.
            }
            2 -> {
                // The cast throws if owner isn't a SendChannel, and send suspends while the
                // channel can't accept the value.
                owner as SendChannel<Any?>
                owner.send(
                    IndexedValue(id, value)
                )
                yield()
            }

            else -> onPreferenceChanged(value as Event)
        }
    }

    suspend fun onPreferenceChanged(event: Event) {
        if (event is PreferenceChangedEvent) {
            val settings = owner as SettingsState
            // Keys not listed here change nothing, and neither does alwaysShowSensitiveMedia.
            when (event.key) {
                "alwaysShowSensitiveMedia" -> {
                }

                "readingOrder" -> {
                    val value = settings.sharedPreferences.getString("readingOrder", null)
                    // A missing value, or a name that fromName rejects by throwing, falls back to
                    // 2. Locale.ROOT keeps the upper-casing independent of the device locale.
                    settings.readingOrder = if (value == null) {
                        2
                    } else {
                        runCatching { ReadingOrders.fromName(value.uppercase(Locale.ROOT)) }
                            .getOrDefault(2)
                    }
                }

                "tabFilterHomeReplies_v2" -> {
                    val account = settings.accountManager.activeAccount
                    // No active account counts as showing replies. Replies are removed only on the
                    // home timeline (kind 1) when the account hides them; for example, kind 1 with
                    // showHomeReplies false gives true.
                    val tabFiltersHome = account?.showHomeReplies ?: true
                    val oldTabFiltersHomeReplies = settings.filterRemoveReplies
                    val homeTabSelected = settings.timelineKind == 1
                    settings.filterRemoveReplies = homeTabSelected && !tabFiltersHome
                    // Invalidating only on a real change keeps repeated events from reloading.
                    if (oldTabFiltersHomeReplies != settings.filterRemoveReplies) settings.invalidate()
                }

                "tabShowHomeSelfBoosts" -> {
                    val account = settings.accountManager.activeAccount
                    // Same rule as for replies, applied to self boosts.
                    val tabFiltersSelfBoosts = account?.showHomeSelfBoosts ?: true
                    val oldTabFiltersHomeSelfBoosts = settings.filterRemoveSelfBoosts
                    val homeTabSelected = settings.timelineKind == 1
                    settings.filterRemoveSelfBoosts = homeTabSelected && !tabFiltersSelfBoosts
                    if (oldTabFiltersHomeSelfBoosts != settings.filterRemoveSelfBoosts) settings.invalidate()
                }

                "tabFilterHomeBoosts" -> {
                    val account = settings.accountManager.activeAccount
                    // Same rule again, applied to boosts.
                    val tabFiltersHomeBoosts = account?.showHomeBoosts ?: true
                    val oldTabFiltersHomeBoosts = settings.filterRemoveBoosts
                    val homeTabSelected = settings.timelineKind == 1
                    settings.filterRemoveBoosts = homeTabSelected && !tabFiltersHomeBoosts
                    if (oldTabFiltersHomeBoosts != settings.filterRemoveBoosts) settings.invalidate()
                }
            }
            // Preference events never fall through to the filter reload below.
            return
        }

        // Other event types are ignored.
        if (event !is FilterChangedEvent) return
        val settings = owner as SettingsState
        // Only reload when the changed filters apply to this timeline.
        if (!event.filterContexts.contains(Mappings.filterContextOf(settings.timelineKind).key)) return
        settings.filterLoader.load(Mappings.filterContextOf(settings.timelineKind))
        // Filters for this context are reloaded before the timeline is refreshed.
        settings.refresh()
    }
}
