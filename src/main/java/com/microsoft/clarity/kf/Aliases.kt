// The file picker's name for the app's event LiveData (DESIGN §3, item 1).
package com.microsoft.clarity.kf

typealias e<T> = com.microsoft.clarity.an.b<T>
