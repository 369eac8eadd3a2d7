package app.cache

import channel.ChannelCollector
import flowutil.WrappedFlow
import transform.FilteringFlow

/**
 * Builds the event pipeline on top of the fetcher's trigger flow and sends everything
 * it produces into [SendScope].
 */
class PipelineContinuation(
    val mediator: Mediator?,
    val fetcher: Fetcher
) : suspend (SendScope) -> Unit {
    override suspend fun invoke(scope: SendScope) {
        // Without a mediator, binding stays null and every stage below receives null.
        val binding = if (mediator != null) MediatorBinding(scope, mediator) else null
        val triggers = fetcher.trigger.flow
        val started = CatchingFlow(StartAction(binding, null), triggers)
        val scanned = ScanFlow(started, ScanStep(null, fetcher, binding), null)
        val filtered = FilteringFlow(WrappedFlow(scanned), 1)
        val latest = Mediator.buildFlow(LatestTransform(filtered, LatestStep(null, fetcher, binding), null))
        // Every pipeline event ends up in the scope's channel, and this call returns only once the
        // latest flow completes.
        latest.collect(ChannelCollector(1, scope))
    }
}
