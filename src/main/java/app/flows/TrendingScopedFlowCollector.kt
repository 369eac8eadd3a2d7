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
 * Renders each TrendingState onto the views. holder keeps the loading indicator job and
 * errorHolder keeps the refresh indicator job.
 */
class TrendingScopedFlowCollector (
    val viewModel: TrendingFragment,
    val holder: ScopeHolder,
    val errorHolder: ScopeHolder,
    val adapter: TrendingAdapter
) : FlowCollector<TrendingState> {

    override suspend fun emit(value: TrendingState) {
        when(value) {

        is Loading -> {
            viewModel.state = 1
            viewModel.requireActivity().invalidateOptionsMenu()
            viewModel.binding().contentView.visibility = View.GONE
            viewModel.binding().messageView.visibility = View.GONE
            // This job must be set before an Error with an item or a Failure arrives, because both
            // cancel it.
            holder.job = viewModel.indicatorJob(viewModel.binding().loadingIndicator).apply { start() }
        }

        is Error -> {
            // An Error without an item closes the screen. Otherwise the item is shown and the
            // refresh indicator starts.
            if (value.item == null)  viewModel.activity?.finish()
            else {
                holder.job!!.cancel()
                errorHolder.job = viewModel.indicatorJob(viewModel.binding().refreshIndicator).apply {  start() }
                // The item reaches the list only when the account is logged in.
                if (viewModel.accountState().isLoggedIn) adapter.submitList(listOf(value.item))
                viewModel.state = value.state
                viewModel.requireActivity().invalidateOptionsMenu()
                viewModel.binding().refreshLayout.isRefreshing = false
                viewModel.binding().contentView.visibility = View.VISIBLE
                viewModel.binding().messageView.visibility = View.GONE
            }
        }

        is Failure -> {
            // Both indicator jobs must already be set, so a Failure is expected only after Loading
            // and an Error with an item.
            holder.job!!.cancel()
            errorHolder.job!!.cancel()
            viewModel.state = 1
            viewModel.requireActivity().invalidateOptionsMenu()
            viewModel.binding().refreshLayout.isRefreshing = false
            viewModel.binding().contentView.visibility = View.GONE
            viewModel.binding().messageView.visibility = View.VISIBLE
            viewModel.binding().messageView.setupError(value.error) {
                viewModel.requireActivity().finish()
            }
        }

        is Success -> {
            // The list is shown only if at least one item is enabled. Otherwise the activity
            // finishes.
            if (value.items.any { it.enabled }) {
                // errorHolder.job must have been set by an earlier Error with an item.
                errorHolder.job!!.cancel()
                adapter.submitList(value.items)
                viewModel.state = value.state
                viewModel.requireActivity().invalidateOptionsMenu()
                viewModel.binding().refreshLayout.isRefreshing = false
                viewModel.binding().contentView.visibility = View.VISIBLE
                viewModel.binding().messageView.visibility = View.GONE
                return
            }
            viewModel.activity?.finish()
        }

        is Empty -> { errorHolder.job!!.cancel() }
        }
    }
}
