package app.compose

/**
 * The list of the compose screen's items (DispatchingCollector case 1 submits them); declared for
 * that case, its rows come with the compose job.
 */
abstract class ComposeItemAdapter {
    abstract fun submitList(items: List<*>)
}
