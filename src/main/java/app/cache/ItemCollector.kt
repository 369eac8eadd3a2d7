/*
 * Loads all items from the owner's registry, calls U on the owner's job, then emits each item in
 * list order.
 */
package app.cache

import app.registry.PagingRegistry
import app.ui.binding.BindingOwner
import kotlinx.coroutines.flow.FlowCollector
import n6.h0_2

internal class ItemCollector(private val owner: BindingOwner) {

    suspend fun collect(collector: FlowCollector<Any?>) {
        val list = (owner.registry as PagingRegistry).loadAll()
        (owner.job as h0_2).U()
        val iter = list.iterator()
        while (iter.hasNext()) {
            collector.emit(iter.next())
        }
    }
}
