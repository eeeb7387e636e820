// Library functions under the names this code calls them by.
package com.microsoft.clarity.m3

// Members of the lifecycle classes under the names the code calls them by.
/** MutableLiveData.postValue */
fun <T> androidx.lifecycle.MutableLiveData<T>.o(value: T) = postValue(value)
