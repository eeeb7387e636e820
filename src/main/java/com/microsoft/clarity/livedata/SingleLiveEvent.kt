package com.microsoft.clarity.livedata

/** The app's event LiveData (an.SingleLiveEvent) under the name these ViewModels use. */
typealias SingleLiveEvent<T> = com.microsoft.clarity.an.SingleLiveEvent<T>
