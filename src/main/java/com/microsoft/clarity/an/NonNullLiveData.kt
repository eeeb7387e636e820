// The fixed-store screens' name for the app's event LiveData.
package com.microsoft.clarity.an

typealias NonNullLiveData<T> = SingleLiveEvent<T>
