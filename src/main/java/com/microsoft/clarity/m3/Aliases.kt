// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.m3

typealias Observer<T> = androidx.lifecycle.Observer<T>
typealias ViewModelStore = androidx.lifecycle.ViewModelStore
typealias ViewModelStoreOwner = androidx.lifecycle.ViewModelStoreOwner
typealias f = androidx.lifecycle.LifecycleOwner
typealias m<T> = androidx.lifecycle.MutableLiveData<T>
typealias n<T> = androidx.lifecycle.Observer<T>
typealias t = androidx.lifecycle.ViewModel
typealias w = androidx.lifecycle.ViewModelStore
typealias x = androidx.lifecycle.ViewModelStoreOwner
