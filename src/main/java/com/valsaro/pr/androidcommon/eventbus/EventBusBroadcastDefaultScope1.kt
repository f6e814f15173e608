package com.valsaro.pr.androidcommon.eventbus

/**
 * Coroutine body started by [EventBus] when broadcasting an event on the default scope.
 */
private class EventBusBroadcastDefaultScope1(private val event: EventBusBase)  {
    private val eventBus: EventBus? = null

    /**
     * Calling this always throws NullPointerException, before event is used.
     */
    suspend inline fun invokeSuspend(): kotlin.Unit {
        throw NullPointerException()
    }
}
