/*
 * A process-wide event hub. Listeners register on the singleton object, and update() passes an
 * event name and optional data to each registered listener in registration order, synchronously on
 * the caller's thread.
 */
package com.valberex.utils

/**
 * EventBus
 * 数据更新
 *
 */
object EventBus {

    private var mBus: EventBus? = null
    private var mObservables: Observable? = null

    init {
        mBus = this
        mObservables = Observable()
    }

    fun register(observer: EventBusListener) {
        mObservables?.addObserver(observer)
    }

    fun unRegister(observer: EventBusListener) {
        mObservables?.deleteObserver(observer)
    }

    fun update(event: String, data: Any? = null) {
        mObservables?.notify(event, data)
    }

    interface EventBusListener {
        fun onUpdate(event: String, data: Any?): Unit
    }

    class Observable {

        private val observers: MutableList<EventBusListener> = mutableListOf()

        fun addObserver(observer: EventBusListener) {
            observers.add(observer)
        }

        fun deleteObserver(observer: EventBusListener) {
            observers.remove(observer)
        }

        fun notify(event: String, data: Any?) {
            // Iterating over a copy lets a listener register or unregister during its callback. A
            // listener added twice is called twice, and deleteObserver removes only one of its
            // entries.
            for (observer in observers.toList()) {
                observer.onUpdate(event, data)
            }
        }
    }
}
