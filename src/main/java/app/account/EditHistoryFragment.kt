/*
 * Hosts the edit-history screen. onCreateView inflates the layout and gathers its views into a
 * binding. onViewCreated sets up the list and pull-to-refresh, collects the state for the view's
 * lifetime, and loads on first show. load reads the status id from the arguments, so the fragment
 * must come from newInstance or carry the same bundle key.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.CoordinatorListBinding

import com.fenbevex.tusky.R

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

import kotlinx.coroutines.launch

/**
 * The edit history of a status (named so in the files): its author and each version with what
 * changed from the one before it marked. StateCollector shows its view model's state; the status
 * comes as the argument [STATUS_ID] ([newInstance]).
 */
class EditHistoryFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * This is assigned in onCreateView and read by onViewCreated and the state collector, so
     * nothing may use it before the view exists.
     */
    lateinit var binding: CoordinatorListBinding
    /**
     * It is lazy, so the provider is asked only once the fragment is in use. ViewModelProvider
     * keeps the same instance across configuration changes, so its uiState survives them.
     */
    val viewModel = lazy { ViewModelProvider(this)[EditHistoryViewModel::class.java] }

    /** The host screen's component, from which Hilt's default view-model factory takes ServiceScopes. */
    override fun generatedComponent(): Any = (requireActivity() as GeneratedComponentManager<*>).generatedComponent()

    /**
     * Wraps the default factory in Hilt's fragment factory, so view models are built through the
     * component that generatedComponent returns.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_edit_history, container, false) as CoordinatorLayout
        binding = CoordinatorListBinding(root, root.findViewById(R.id.progressBar), root.findViewById(R.id.recyclerView),
            root.findViewById(R.id.avatar), root.findViewById(R.id.displayName), root.findViewById(R.id.username),
            root.findViewById(R.id.messageView), root.findViewById(R.id.swipeRefreshLayout))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.swipeRefresh.setOnRefreshListener { load() }
        val avatarRadius = resources.getDimensionPixelSize(R.dimen.avatar_radius)
        viewLifecycleOwner.lifecycleScope.launch { StateCollector(this@EditHistoryFragment, false, false, avatarRadius, false)() }
        // Only an idle view model loads by itself. After a rotation, the state that was kept is
        // shown again instead of being fetched anew.
        if (viewModel.value.uiState.value == IdleState) {
            load()
        }
    }

    /** Loads the versions of the status again. */
    fun load() = viewModel.value.loadEdits(requireArguments().getString(STATUS_ID)!!)

    companion object {
        const val STATUS_ID = "id"

        /** The edit history of the status of this id. */
        @JvmStatic
        fun newInstance(statusId: String) = EditHistoryFragment().apply { arguments = Bundle().apply { putString(STATUS_ID, statusId) } }
    }
}
