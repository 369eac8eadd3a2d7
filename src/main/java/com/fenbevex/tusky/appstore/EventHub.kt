/*
 * Broadcasts app events over one MutableSharedFlow: dispatch emits and events exposes it
 * read-only. With no replay and no buffer, emit suspends until every current collector has taken
 * the event, and an event sent while nobody collects is lost.
 */
package com.fenbevex.tusky.appstore

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The app-wide event bus (FactoryProvider id 7, one per app): what [dispatch] sends, every
 * collector of [events] receives.
 */
class EventHub {
    private val sharedEventFlow = MutableSharedFlow<Any>()

    val events: SharedFlow<Any> = sharedEventFlow.asSharedFlow()

    suspend fun dispatch(event: Any) {
        sharedEventFlow.emit(event)
    }

    /** Dispatches the event from code that does not suspend, in the owner's lifecycle. */
    fun dispatchFrom(owner: LifecycleOwner, event: Any) {
        // The launch belongs to the owner's lifecycle, so an event still waiting when the owner is
        // destroyed is not delivered.
        owner.lifecycleScope.launch { dispatch(event) }
    }
}
