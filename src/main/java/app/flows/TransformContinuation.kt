/*
 * Suspend lambda that applies transformer to one captured input and writes the results into flow
 * when launched in a scope.
 */
package app.flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TransformContinuation(
    val transformer: Transformer,
    val flow: FlowCollector<Any?>,
    val input: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = transformer.transform(flow, input)

}
