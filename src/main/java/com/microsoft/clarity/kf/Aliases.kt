// The file picker's name for the app's event LiveData.
package com.microsoft.clarity.kf

typealias e<T> = com.microsoft.clarity.an.b<T>
