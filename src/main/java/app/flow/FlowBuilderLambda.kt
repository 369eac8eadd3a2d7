package app.flow

import app.generation.Generation
import app.state.ErrorWrapper
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.flowBuilderCatch(
    t: Throwable,
) {
    // The failure reaches collectors as an ErrorWrapper value instead of a thrown exception.
    this.emit(
        value = ErrorWrapper(
            exception = t,
        ),
    )
}

/**
 * Emits the first state that differs from the default one, or the default if all are equal to it.
 */
internal suspend fun Array<FlowState>.flowBuilderCombine(
    it: FlowCollector<FlowState>,
) {
    // Array order decides: the earliest non-default state wins even when later ones differ too.
    val state: FlowState = this
        .firstOrNull { state ->
            state != DefaultFlowState
        }
        ?: DefaultFlowState

    it.emit(state)
}

/**
 * Cancels the job of the previous generation and continues with the next one.
 */
internal suspend fun flowBuilderReduce(
    previous: Generation,
    next: Generation,
): Generation {
    // The previous generation's job is cancelled before the next generation is returned.
    previous.scope.job.cancel()
    return next
}
