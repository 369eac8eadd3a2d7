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
import androidx.work.impl.constraints.ConstraintsState as TrackedState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener as TrackedStateListener
import androidx.work.impl.model.WorkSpec as Entry
import app.notifications.NotificationsAdapter
import app.notifications.NotificationsFragment
import app.settings.ReadingOrders
import app.timeline.RestoreFromBackgroundFragment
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
    suspend fun startOnce(i: Int)
    {
        // Counts of zero or less never start anything, so START waits for the first positive
        // count.
        if (i > 0)
        {
            val k = receiver as Ref.BooleanRef
            // The flag makes START go out at most once per BooleanRef, even if counts fall to zero
            // and rise again.
            if (!k.element) {
                k.element = true

                val filter = captured as FlowCollector<SharingCommand>
                filter.emit(SharingCommand.START)
            }

        }
    }

    override suspend fun emit(value: Any?) {
        when(caseId){
            0-> {
                // Each state is reported together with the captured entry, so the listener knows
                // which entry it belongs to.
                val state = value as TrackedState
                val me = receiver as TrackedStateListener
                val filter = captured as Entry
                me.onConstraintsStateChanged(filter, state)
            }
            1-> {
                val items = value as List<*>
                val ho = receiver as ComposeItemAdapter
                ho.submitList(items)
                val cma = captured as ComposeActivity
                // The item list is hidden when the submitted list is empty.
                StringUtils.setVisible(
                    cma.binding.mediaList,

                    !items.isEmpty(),
                )
                // Option state is applied again after every submission.
                cma.applyOptionState(
                    cma.viewModel.markMediaSensitive.value,
                    cma.viewModel.showContentWarning.value

                )
            }
            2-> {
                val prefChange = value as Event
                if (prefChange is PreferenceChangedEvent) {
                    val me=receiver as TimelineViewModel
                    val a= captured as StatusListAdapter
                    when (prefChange.key) {
                        "mediaPreviewEnabled" -> {
                            val enabled =me.accountManager.activeAccount.mediaPreviewEnabled
                            // Comparing first avoids rebinding every row when the preference event
                            // leaves the value unchanged.
                            if (enabled != a.displayOptions.mediaPreviewEnabled) {
                                a.displayOptions=a.displayOptions.copy(mediaPreviewEnabled = enabled)
                                // Rebinds all rows, from 0 to itemCount, so visible items pick up
                                // the new preview setting.
                                a.notifyItemRangeChanged( 0, a.itemCount)

                            }
                        }


                    }
                }
            }
            3 -> {
                val ehs = value as List<*>
                val lwa=receiver as LoginWebViewActivity
                StringUtils.setVisible(
                    lwa.binding.titleText,
                    !ehs.isEmpty(),
                )
                // A new listener is set on every emission, so a click always uses the latest list.
                lwa.binding.titleText.setOnClickListener(ClickAction(lwa, captured as LoginRequest, ehs, 11))
            }
            4 ->
                {

                    val signal = value as Event
                    if (signal is PreferenceChangedEvent) {
                        var jc=receiver as NotificationsFragment
                        val a= captured as NotificationsAdapter
                        when (signal.key) {
                            "showNotificationsFilter" -> {
                                // The change is applied only while the fragment has a view; with
                                // no view the event is dropped.
                                if (jc.view != null) {
                                    jc.showNotificationsFilter=jc.preferences.getBoolean("showNotificationsFilter",true)
                                    jc.updateFilterVisibility()
                                }
                            }
                            "readingOrder" -> jc.readingOrder =
                                jc.preferences.getString("readingOrder",null)?.let {

                                    runCatching {

                                        // Locale.ROOT keeps the uppercasing independent of the
                                        // device locale. An unknown name makes fromName fail,
                                        // which yields null, and a missing preference also yields
                                        // null; both fall back to 2.
                                        ReadingOrders.fromName(it.uppercase(Locale.ROOT))
                                    }.getOrNull()

                                } ?: 2
                            "mediaPreviewEnabled" -> {
                                val enabled = jc.accountManager.activeAccount.mediaPreviewEnabled
                                if (enabled != a.displayOptions.mediaPreviewEnabled) {
                                    a.displayOptions=a.displayOptions.copy(mediaPreviewEnabled = enabled)
                                    a.notifyItemRangeChanged( 0, a.itemCount)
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
                // The failure is stored in the ref before rethrowing, so the ref's holder can tell
                // that it came from the downstream emit.
                try {
                    (receiver as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (captured as Ref.ObjectRef<Throwable>).element = e
                    throw e
                }
            }
            8-> {
                val mf = receiver as suspend (Any?) -> Boolean
                val mf2=captured as FlowCollector<Any?>

                // A value is forwarded only while the predicate holds. The first false result
                // ends the flow in kotlinx (its internal AbortFlowException, which the app can't throw).
                if (mf(value)) {
                    mf2.emit(value)
                } else {
                }
            }
            9->{
                val xf = receiver as FlowCollector<Any?>
                val hcrtCol=captured as suspend (Any?) -> Unit
                // The side action sees each value before the downstream collector receives it.
                hcrtCol(value)
                xf.emit(value)
            }

            10-> startOnce((value as Number).toInt() )

            11-> {
                val prefChange = value as Event
                if (prefChange is PreferenceChangedEvent) {
                    val myf=receiver as TimelineFragment
                    var orfb=captured as RestoreFromBackgroundFragment
                    when (prefChange.key) {
                        "mediaPreviewEnabled" -> {
                            val enabled = myf.accountManager.activeAccount.mediaPreviewEnabled
                            if (enabled != orfb.displayOptions.mediaPreviewEnabled) {
                                orfb.displayOptions = orfb.displayOptions.copy(mediaPreviewEnabled = enabled)
                                orfb.notifyItemRangeChanged(0, orfb.itemCount)
                            }
                        }
                        "readingOrder" -> {
                            myf.readingOrder =
                                myf.preferences.getString("readingOrder", null)?.let {

                                    runCatching { ReadingOrders.fromName(it.uppercase(Locale.ROOT)) }.getOrNull()
                                } ?: 2
                        }
                    }
                }
                else{
                    if(prefChange is StatusEvent)
                    {
                        val bevent = prefChange.status
                        val orfbx=receiver as TimelineFragment
                        val action=captured as RestoreFromBackgroundFragment
                        // Statuses trigger D depending on the timeline kind. Some kinds always
                        // trigger it, some never do, and some only for the current account.
                        when (orfbx.kind.ordinal) {
                            0, 1, 2, 10 -> {
                                action.D()
                            }
                            3, 5, 7, 8, 9 -> {
                            }
                            4, 6 -> {
                                // Only statuses from the current account trigger D for these
                                // kinds.
                                if (bevent.account.id == orfbx.currentAccount().accountId) {
                                    action.D()
                                }
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
            else -> {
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
