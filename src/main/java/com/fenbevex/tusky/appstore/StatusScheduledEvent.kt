package com.fenbevex.tusky.appstore

/** Sent on the EventHub when a post was scheduled. */
object StatusScheduledEvent
