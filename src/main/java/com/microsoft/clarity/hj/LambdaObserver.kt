package com.microsoft.clarity.hj

import androidx.lifecycle.Observer

/** An Observer made from a lambda (the chapter list's LiveData observers). */
class LambdaObserver<T>(private val block: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = block(value)
}
