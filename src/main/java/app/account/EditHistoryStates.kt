/*
 * Holds the edit-history screen's singleton states, its failure for short version lists, and its
 * error view's retry action.
 */
package app.account

/** Nothing asked for yet. */
object IdleState : EditHistoryState

/** The versions are loading. */
object LoadingState : EditHistoryState

/** The status has no versions to show. */
object EmptyState : EditHistoryState

/** What EditHistoryFetcher reports when the server gave fewer than two versions of the status. */
class NetworkError : Exception()

/** The retry of an error view; kind 0, the edit-history screen's: loads the versions again. */
class RetryAction(val kind: Int, val target: Any) : () -> Unit {
    /**
     * The cast throws ClassCastException unless target is an EditHistoryFragment.
     */
    override fun invoke() = (target as EditHistoryFragment).load()
}
