/*
 * Drives the trending screen from a stream of TrendingState values. Most states set the fragment's
 * state number, refresh the options menu and switch between content and message views, while
 * indicator jobs are started and cancelled through the two JobHolders. Loading starts the loading
 * indicator; an Error with an item swaps it for the refresh indicator; Success with enabled items
 * or Empty cancels the refresh indicator; Failure cancels both and shows the error. An Error with
 * no item, or a Success without enabled items, finishes the activity.
 */
package app.flows

import android.view.View
import app.trending.Empty
import app.trending.Error
import app.trending.Failure
import app.trending.Loading
import app.trending.Success
import app.trending.TrendingAdapter
import app.trending.TrendingState
import app.trending.TrendingFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Renders each TrendingState onto the views. loadingIndicator keeps the loading indicator job and
 * refreshIndicator keeps the refresh indicator job.
 */
class TrendingScopedFlowCollector (
    val fragment: TrendingFragment,
    val loadingIndicator: JobHolder,
    val refreshIndicator: JobHolder,
    val adapter: TrendingAdapter
) : FlowCollector<TrendingState> {

    override suspend fun emit(value: TrendingState) {
        when(value) {

        is Loading -> {
            fragment.state = 1
            fragment.requireActivity().invalidateOptionsMenu()
            fragment.binding().contentView.visibility = View.GONE
            fragment.binding().messageView.visibility = View.GONE
            // The job is started here and kept so that later Error and Failure states can cancel
            // it.
            loadingIndicator.job = fragment.indicatorJob(fragment.binding().loadingIndicator).apply { start() }
        }

        is Error -> {
            if (value.item == null)  fragment.activity?.finish()
            else {
                // Requires an earlier Loading to have stored loadingIndicator.job; a null job
                // throws here.
                loadingIndicator.job!!.cancel()
                refreshIndicator.job = fragment.indicatorJob(fragment.binding().refreshIndicator).apply {  start() }
                // The item is listed only for a logged-in account, but the views change either
                // way.
                if (fragment.accountState().isLoggedIn) adapter.submitList(listOf(value.item))
                fragment.state = value.state
                fragment.requireActivity().invalidateOptionsMenu()
                fragment.binding().refreshLayout.isRefreshing = false
                fragment.binding().contentView.visibility = View.VISIBLE
                fragment.binding().messageView.visibility = View.GONE
            }
        }

        is Failure -> {
            // Both holders must already hold jobs, so a Failure that comes before a Loading and an
            // Error with an item throws here.
            loadingIndicator.job!!.cancel()
            refreshIndicator.job!!.cancel()
            fragment.state = 1
            fragment.requireActivity().invalidateOptionsMenu()
            fragment.binding().refreshLayout.isRefreshing = false
            fragment.binding().contentView.visibility = View.GONE
            fragment.binding().messageView.visibility = View.VISIBLE
            // The retry-free error view finishes the activity when its action is used.
            fragment.binding().messageView.setupError(value.error) {
                fragment.requireActivity().finish()
            }
        }

        is Success -> {
            // When no item is enabled, including an empty list, the early return is skipped and
            // the activity finishes.
            if (value.items.any { it.enabled }) {
                // refreshIndicator.job must have been set by an earlier Error with an item.
                refreshIndicator.job!!.cancel()
                adapter.submitList(value.items)
                fragment.state = value.state
                fragment.requireActivity().invalidateOptionsMenu()
                fragment.binding().refreshLayout.isRefreshing = false
                fragment.binding().contentView.visibility = View.VISIBLE
                fragment.binding().messageView.visibility = View.GONE
                return
            }
            fragment.activity?.finish()
        }

        is Empty -> { refreshIndicator.job!!.cancel() }
        }
    }
}
