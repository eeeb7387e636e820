// The fixed-store screens' name for the app's event LiveData (DESIGN §3, item 1).
package com.microsoft.clarity.an

typealias NonNullLiveData<T> = SingleLiveEvent<T>
