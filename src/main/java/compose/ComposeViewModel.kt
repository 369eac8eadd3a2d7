package compose

import kotlinx.coroutines.flow.StateFlow

/** The compose screen's state that DispatchingCollector case 1 reads; declared for it, the compose job makes it. */
abstract class ComposeViewModel {
    abstract val primaryToggle: StateFlow<Boolean>
    abstract val secondaryToggle: StateFlow<Boolean>
}
