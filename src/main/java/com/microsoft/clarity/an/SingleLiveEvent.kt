package com.microsoft.clarity.an

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * The app's event LiveData: a MutableLiveData whose setters may be called from any thread
 * (the value is set at once on the main thread, posted from others).
 */
open class SingleLiveEvent<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    /** Sets [value], or posts it when called off the main thread. */
    fun o(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    /** Posts [value] to the main thread. */
    fun r(value: T) = postValue(value)

    fun postSafely(value: T) = o(value)

    /** The current value (LiveData.getValue). */
    fun f(): T? = value
}
