/*
 * Keyed event bus built on shared flows: getBus hands out one bus per key, creating it on first
 * request under a lock. post emits from a caller's scope, register collects in the owner's
 * lifecycle scope, and the sticky variant replays the last event.
 */
package tech.zenreren.life.bus

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object FlowBus {
    private val busMap = mutableMapOf<String, EventBus<*>>()
    private val stickyBusMap = mutableMapOf<String, StickEventBus<*>>()

    @Synchronized
    fun <T> getBus(key: String): EventBus<T> {
        // The cast is unchecked, so asking for one key with two different types returns the same
        // instance.
        val bus = busMap[key] as EventBus<T>?
        if (bus == null) {
            return EventBus<T>(key).also { busMap[key] = it }
        }
        return bus
    }

    @JvmName("getAnyBus")
    fun getBus(key: String): EventBus<Any?> = getBus<Any?>(key)

    fun <T> with(key: String): EventBus<T> = getBus<T>(key)

    open class EventBus<T>(key: String?) : DefaultLifecycleObserver {
        private val events by lazy { createFlow() }
        // There is no replay and one buffer slot that drops the oldest event, so emit never
        // suspends and collectors that start later miss earlier events.
        protected open fun createFlow() = MutableSharedFlow<T>(0, 1, BufferOverflow.DROP_OLDEST)
        val eventFlow: SharedFlow<T> = events.asSharedFlow()

        fun post(scope: CoroutineScope, event: T) {
            scope.launch {
                events.emit(event)
            }
        }

        fun register(lifecycleOwner: LifecycleOwner, action: (T) -> Unit) {
            lifecycleOwner.lifecycle.addObserver(this)
            lifecycleOwner.lifecycleScope.launch {
                // Collection stops with the owner's lifecycle scope; every register call adds one
                // more collector.
                eventFlow.collect(ActionCollector(action))
            }
        }

        fun observe(lifecycleOwner: LifecycleOwner, action: (T) -> Unit) = register(lifecycleOwner, action)

        fun send(scope: CoroutineScope, event: T) = post(scope, event)
    }

    //粘性事件
    class StickEventBus<T> protected constructor() : EventBus<T>(null) {
        override fun createFlow() = MutableSharedFlow<T>(1, 1, BufferOverflow.DROP_OLDEST)
    }
}
