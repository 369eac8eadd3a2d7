/*
 * Suspends while collecting the fragment view model's UI state, passing every emitted state to one
 * EditHistoryStateCollector built from the display settings held here.
 */
package app.account

class StateCollector(
    private val fragment: EditHistoryFragment,
    private val animateEmojis: Boolean,
    private val useBlurhash: Boolean,
    private val avatarRadius: Int,
    private val animateAvatar: Boolean,
) {
    suspend operator fun invoke() {
        val viewModel = fragment.viewModel.value
        val collector = EditHistoryStateCollector(fragment, animateEmojis, useBlurhash, avatarRadius, animateAvatar)
        viewModel.uiState.collect(collector)
    }
}
