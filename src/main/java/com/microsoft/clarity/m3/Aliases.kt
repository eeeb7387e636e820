// Library classes under the names this code calls them by.
package com.microsoft.clarity.m3

import androidx.lifecycle.viewModelScope

typealias Observer<T> = androidx.lifecycle.Observer<T>
typealias ViewModelStore = androidx.lifecycle.ViewModelStore
typealias ViewModelStoreOwner = androidx.lifecycle.ViewModelStoreOwner
typealias f = androidx.lifecycle.LifecycleOwner
typealias m<T> = androidx.lifecycle.MutableLiveData<T>
typealias n<T> = androidx.lifecycle.Observer<T>
typealias t = androidx.lifecycle.ViewModel
typealias w = androidx.lifecycle.ViewModelStore
typealias x = androidx.lifecycle.ViewModelStoreOwner

// Members of the lifecycle classes under the names the code calls them by.
/** MutableLiveData.postValue */
fun <T> androidx.lifecycle.MutableLiveData<T>.o(value: T) = postValue(value)
/** MutableLiveData.setValue */
fun <T> androidx.lifecycle.MutableLiveData<T>.r(value: T) = setValue(value)
/** LiveData.observe */
fun <T> androidx.lifecycle.LiveData<T>.k(owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<in T>) =
    observe(owner, observer)

/** androidx.lifecycle.ViewModelKt: a = viewModelScope. */
object u {
    fun a(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
}
