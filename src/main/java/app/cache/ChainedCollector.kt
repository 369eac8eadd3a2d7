/*
 * Registers a callback wrapping each scope with the held job before passing that same scope to the
 * wrapped collector.
 */
package app.cache

import emojipicker.settings.SwitchCallback
import n6.T_2
import n6.W_2

internal class ChainedCollector(
    private val job: W_2,
    private val collector: suspend (CollectorScope) -> Unit,
) {

    suspend fun collect(value: CollectorScope) {
        val filter = SwitchCallback(10, value)
        job.K(true, T_2(0, filter))

        collector(value)
    }
}
