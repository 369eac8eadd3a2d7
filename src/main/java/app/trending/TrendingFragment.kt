/*
 * Builds the trending screen's views and routes both taps and pulls to one retry listener on the
 * view model. It feeds the loader's states to a collector that updates the list and the other
 * views. onViewCreated does this in a fixed order: the binding first, then the adapter and
 * listeners, then the collection, and last a retry that starts the first load.
 */
package app.trending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.flows.JobHolder
import app.flows.TrendingScopedFlowCollector
import app.listeners.ActionClickListener

import com.fenbevex.tusky.R
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.view.BackgroundMessageView

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

import intents.IntentFactory

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * The server's trending hashtags: TrendingScopedFlowCollector
 * renders the state of its view model's loader on it. A tap on the message view or a pull loads them again
 * (ActionClickListener's default kind), and a hashtag opens its timeline. TrendingActivity shows it, and so
 * does the main screen's Trending tab.
 */
class TrendingFragment : Fragment(), GeneratedComponentManager<Any> {
    /** The screen's state: 1 while it loads or after a failure, else the state of what it shows. */
    var state = 1
    /**
     * Set in onViewCreated, so a read through binding() before then throws
     * UninitializedPropertyAccessException; each new view gets a new Binding.
     */
    private lateinit var views: Binding

    /** The views that the collector shows and hides. */
    class Binding(view: View) {
        /**
         * Every lookup is forced with !!, so a layout that lacks any of these ids fails here with
         * NullPointerException instead of later.
         */
        val contentView: RecyclerView = view.findViewById(R.id.trendingList)!!
        val messageView: BackgroundMessageView = view.findViewById(R.id.trendingMessage)!!
        val loadingIndicator: View = view.findViewById(R.id.trendingLoading)!!
        val refreshIndicator: View = view.findViewById(R.id.trendingRefreshing)!!
        val refreshLayout: SwipeRefreshLayout = view.findViewById(R.id.trendingRefresh)!!
    }

    fun binding() = views

    /** The accounts: whether one is logged in. */
    fun accountState() = (requireActivity().application as TuskyApplication).appComponent.accountManager.get() as AccountManager

    /** A job that shows the indicator from its start until it is cancelled. */
    fun indicatorJob(indicator: View): Job = viewLifecycleOwner.lifecycleScope.launch(start = CoroutineStart.LAZY) {
        // The body runs only once something starts the lazy job; a job cancelled before it starts
        // never shows the indicator and never reaches the finally block.
        indicator.visibility = View.VISIBLE
        try {
            awaitCancellation()
        } finally {
            // Runs on any cancellation of a started job, including the view lifecycle scope's
            // cancellation when the view is destroyed.
            indicator.visibility = View.GONE
        }
    }

    /** The host screen's component, from which Hilt's default view-model factory takes ServiceScopes. */
    override fun generatedComponent(): Any = (requireActivity() as GeneratedComponentManager<*>).generatedComponent()

    /**
     * Hilt's fragment factory wraps the default one so that injected view models can be built;
     * ViewModelProvider(this) in onViewCreated goes through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_trending, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        views = Binding(view)
        val viewModel = ViewModelProvider(this)[trending.TrendingViewModel::class.java]
        val adapter = TrendingAdapter { tag -> startActivity(IntentFactory.newStatusListIntent(requireContext(), tag)) }
        views.contentView.layoutManager = LinearLayoutManager(context)
        views.contentView.adapter = adapter
        val retry = ActionClickListener(-1, viewModel)
        views.messageView.setOnClickListener(retry)
        // A pull calls the same listener as a tap on the message view, passing the refresh layout
        // as the clicked view.
        views.refreshLayout.setOnRefreshListener { retry.onClick(views.refreshLayout) }
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and starts again with fresh JobHolders when the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loader.state.collect(TrendingScopedFlowCollector(this@TrendingFragment, JobHolder(), JobHolder(), adapter))
        }
        // The first load is the retry's.
        retry.onClick(view)
    }
}
