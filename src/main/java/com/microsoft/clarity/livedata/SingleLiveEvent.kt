package com.microsoft.clarity.livedata

/** The app's event LiveData (an.b) under the name these ViewModels use. */
typealias SingleLiveEvent<T> = com.microsoft.clarity.an.b<T>
