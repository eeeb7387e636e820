package com.microsoft.clarity.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData whose each value reaches its observer once: a screen that comes back (or another
 * screen observing the same view model later) does not see the old value again.
 */
open class OneShotLiveData<T> : MutableLiveData<T>() {
    private var pending = false

    override fun setValue(value: T) {
        pending = true
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
        super.observe(owner, Observer { if (pending) { pending = false; observer.onChanged(it) } })
}

/** One-shot events from a view model to its screen ([OneShotLiveData]). */
class EventEmitter : OneShotLiveData<Any>() {

    /** Emits [event] on the main thread's next dispatch. */
    fun emit(event: Any) {
        setValue(event)
    }

    /** Observes the events while [owner] is active. */
    fun k(owner: LifecycleOwner, observer: Observer<Any>) = observe(owner, observer)
}
