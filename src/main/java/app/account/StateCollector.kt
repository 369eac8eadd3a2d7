package app.account

class StateCollector(
    private val stateHolder: AccountFragment,
    private val forceRefresh: Boolean,
    private val keepCache: Boolean,
    private val pageIndex: Int,
    private val isLoaded: Boolean,
) {
    suspend operator fun invoke() {
        val viewModel = stateHolder.state.value
        // Uses the state value read when invoked; a later replacement is not collected.
        val collector = AccountStateCollector(stateHolder, forceRefresh, keepCache, pageIndex, isLoaded)
        viewModel.uiState.collect(collector)
    }
}
