package com.microsoft.clarity.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * One-shot events from a view model to its screen: each emitted value reaches the observer once
 * (a screen that comes back does not see the old event again).
 */
class EventEmitter : MutableLiveData<Any>() {
    private var pending = false

    /** Emits [event] on the main thread's next dispatch. */
    fun emit(event: Any) {
        pending = true
        value = event
    }

    /** Observes the events while [owner] is active. */
    fun k(owner: LifecycleOwner, observer: Observer<Any>) {
        super.observe(owner) { event ->
            if (pending) {
                pending = false
                observer.onChanged(event)
            }
        }
    }
}
