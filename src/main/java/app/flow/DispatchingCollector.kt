/*
 * Routes each value emitted by a flow to one handler, chosen by the caseId fixed at construction.
 * Each case casts receiver and captured to the types it needs, so a wrong pairing fails only at
 * emit time with a ClassCastException. Some cases update UI lists or react to preference and
 * status events. Others forward, filter, observe or transform values on their way to a downstream
 * collector. Cases 5 and 6 do nothing with the value.
 */
package app.flow

import android.util.Log

import app.compose.ComposeItemAdapter
import app.events.Event
import app.events.PreferenceChangedEvent
import app.events.StatusEvent
import app.flows.StatusListAdapter
import app.flows.TimelineViewModel
import app.image.StringUtils
import androidx.paging.PagingData
import androidx.paging.map
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import app.notifications.NotificationsAdapter
import app.notifications.NotificationsFragment
import app.settings.ReadingOrders
import app.timeline.TimelineAdapter
import app.timeline.TimelineFragment
import app.transform.ItemTransform
import app.ui.ClickAction
import app.viewmodel.PagingViewModel

import com.fenbevex.tusky.components.compose.ComposeActivity
import com.fenbevex.tusky.components.login.LoginWebViewActivity

import java.util.Locale
import java.util.Objects

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.withContext

import login.LoginRequest

/**
 * Collector whose handling of each emitted value is selected by [caseId];
 * [receiver] and [captured] hold the objects that case works on.
 */
class DispatchingCollector(val receiver: Any?, val caseId: Int, val captured: Any?) : FlowCollector<Any?> {

    /** Emits [SharingCommand.START] to the captured collector the first time a positive count arrives. */
    suspend fun startOnce(count: Int)
    {
        // Zero and negative counts are ignored, so only a positive count can start sharing.
        if (count > 0)
        {
            // The shared flag makes START a one-time emission: counts 0, 1, 3 emit START once, on
            // the 1.
            val started = receiver as Ref.BooleanRef
            if (!started.element) {
                // The flag is set before emitting, so START is not sent again even if this emit
                // suspends or throws.
                started.element = true

                val collector = captured as FlowCollector<SharingCommand>
                collector.emit(SharingCommand.START)
            }

        }
    }

    /**
     * Any caseId outside 0 to 11 falls through to the final branch, which treats the value as
     * PagingData.
     */
    override suspend fun emit(value: Any?) {
        when(caseId){
            0-> {
                val state = value as ConstraintsState
                val listener = receiver as OnConstraintsStateChangedListener
                val workSpec = captured as WorkSpec
                // The captured WorkSpec is passed with the new state so the listener knows which
                // work item the state belongs to.
                listener.onConstraintsStateChanged(workSpec, state)
            }
            1-> {
                val items = value as List<*>
                val adapter = receiver as ComposeItemAdapter
                // The list replaces the adapter's contents, and the media list view is shown only
                // when it is non-empty, so an empty list hides it.
                adapter.submitList(items)
                val activity = captured as ComposeActivity
                StringUtils.setVisible(
                    activity.binding.mediaList,

                    !items.isEmpty(),
                )
                // After each list update, the option state is reapplied from the view model's
                // current sensitivity and content warning values.
                activity.applyOptionState(
                    activity.viewModel.markMediaSensitive.value,
                    activity.viewModel.showContentWarning.value

                )
            }
            2-> {
                val event = value as Event
                // Events other than preference changes are ignored in this case.
                if (event is PreferenceChangedEvent) {
                    val viewModel=receiver as TimelineViewModel
                    val adapter= captured as StatusListAdapter
                    when (event.key) {
                        "mediaPreviewEnabled" -> {
                            val enabled =viewModel.accountManager.activeAccount.mediaPreviewEnabled
                            // Display options are replaced and every row is rebound only when the
                            // account's setting differs from what the adapter shows, so a repeated
                            // event with the same value causes no redraw.
                            if (enabled != adapter.displayOptions.mediaPreviewEnabled) {
                                adapter.displayOptions=adapter.displayOptions.copy(mediaPreviewEnabled = enabled)
                                adapter.notifyItemRangeChanged( 0, adapter.itemCount)

                            }
                        }


                    }
                }
            }
            3 -> {
                val rules = value as List<*>
                val activity=receiver as LoginWebViewActivity
                // The options button is visible only when at least one rule exists, and its click
                // action gets the activity, the captured login request, the rules and the constant
                // 11.
                StringUtils.setVisible(
                    activity.binding.loginOptionsButton,
                    !rules.isEmpty(),
                )
                activity.binding.loginOptionsButton.setOnClickListener(ClickAction(activity, captured as LoginRequest, rules, 11))
            }
            4 ->
                {

                    val event = value as Event
                    if (event is PreferenceChangedEvent) {
                        var fragment=receiver as NotificationsFragment
                        val adapter= captured as NotificationsAdapter
                        when (event.key) {
                            "showNotificationsFilter" -> {
                                // The preference is reread and the filter visibility updated only
                                // while the fragment has a view, so a change arriving without one
                                // is skipped.
                                if (fragment.view != null) {
                                    fragment.showNotificationsFilter=fragment.preferences.getBoolean("showNotificationsFilter",true)
                                    fragment.updateFilterVisibility()
                                }
                            }
                            "readingOrder" -> fragment.readingOrder =
                                fragment.preferences.getString("readingOrder",null)?.let {

                                    // The stored name is upper-cased with Locale.ROOT before
                                    // lookup, and if the preference is absent, fromName throws, or
                                    // it returns null, the elvis yields 2.
                                    runCatching {

                                        ReadingOrders.fromName(it.uppercase(Locale.ROOT))
                                    }.getOrNull()

                                } ?: 2
                            "mediaPreviewEnabled" -> {
                                // Uses the same compare-then-rebind rule as case 2, reading the
                                // account through the fragment instead of a view model.
                                val enabled = fragment.accountManager.activeAccount.mediaPreviewEnabled
                                if (enabled != adapter.displayOptions.mediaPreviewEnabled) {
                                    adapter.displayOptions=adapter.displayOptions.copy(mediaPreviewEnabled = enabled)
                                    adapter.notifyItemRangeChanged( 0, adapter.itemCount)
                                }
                            }

                        }
                    }
                }
            5-> {

            }
            6 ->
            {
                // Paging's PagingDataPresenter.collectFrom event, on members internal to Paging; no
                // code of the program selects this case.
            }
            7-> {
                // Values pass through to the receiver collector unchanged.
                try {
                    (receiver as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (captured as Ref.ObjectRef<Throwable>).element = e
                    throw e
                }
            }
            8-> {
                val predicate = receiver as suspend (Any?) -> Boolean
                val downstream=captured as FlowCollector<Any?>

                // A value is forwarded only while the predicate holds. The first false result
                // ends the flow in kotlinx (its internal AbortFlowException, which the app can't throw).
                if (predicate(value)) {
                    downstream.emit(value)
                } else {
                }
            }
            9->{
                val downstream = receiver as FlowCollector<Any?>
                val action=captured as suspend (Any?) -> Unit
                // The action runs before forwarding, so an action that throws keeps the value from
                // reaching downstream.
                action(value)
                downstream.emit(value)
            }

            // Any Number is accepted and truncated to Int, so 2.7 becomes 2.
            10-> startOnce((value as Number).toInt() )

            11-> {
                val event = value as Event
                if (event is PreferenceChangedEvent) {
                    // Handles mediaPreviewEnabled as case 2 does and readingOrder as case 4 does,
                    // including the fallback to 2.
                    val fragment=receiver as TimelineFragment
                    var adapter=captured as TimelineAdapter
                    when (event.key) {
                        "mediaPreviewEnabled" -> {
                            val enabled = fragment.accountManager.activeAccount.mediaPreviewEnabled
                            if (enabled != adapter.displayOptions.mediaPreviewEnabled) {
                                adapter.displayOptions = adapter.displayOptions.copy(mediaPreviewEnabled = enabled)
                                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                            }
                        }
                        "readingOrder" -> {
                            fragment.readingOrder =
                                fragment.preferences.getString("readingOrder", null)?.let {

                                    runCatching { ReadingOrders.fromName(it.uppercase(Locale.ROOT)) }.getOrNull()
                                } ?: 2
                        }
                    }
                }
                else{
                    if(event is StatusEvent)
                    {
                        // The status is read only for the account check in the kinds that need it.
                        val status = event.status
                        val fragment=receiver as TimelineFragment
                        val adapter=captured as TimelineAdapter
                        // Statuses trigger refresh depending on the timeline kind. Some kinds always
                        // trigger it, some never do, and some only for the current account.
                        when (fragment.kind.ordinal) {
                            0, 1, 2, 10 -> {
                                adapter.refresh()
                            }
                            3, 5, 7, 8, 9 -> {
                            }
                            4, 6 -> {
                                // Only statuses from the current account trigger refresh for these
                                // kinds.
                                if (status.account.id == fragment.currentAccount().accountId) {
                                    adapter.refresh()
                                }
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
            else -> {
                // Every item of the page is mapped on the Default dispatcher's executor by an
                // ItemTransform built from the captured view model and the constant 4. The mapped
                // PagingData is then emitted to the receiver collector.
                val pagingData = value as PagingData<Any>
                val executor = Dispatchers.Default.asExecutor()
                val transform = ItemTransform(4, captured as PagingViewModel)
                (receiver as FlowCollector<Any?>).emit(
                    pagingData.map(executor, transform)
                )
            }
        }
    }
}
