package com.fenbevex.tusky.appstore

import app.events.Event

/** Sent on the EventHub when a post was scheduled. */
object StatusScheduledEvent : Event
