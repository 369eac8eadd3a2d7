package com.fenbevex.tusky.appstore

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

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
}
