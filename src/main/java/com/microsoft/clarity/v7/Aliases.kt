// Library classes under the names this code calls them by.
package com.microsoft.clarity.v7

typealias c<T> = com.bumptech.glide.request.target.CustomTarget<T>
typealias j<R> = com.bumptech.glide.request.target.Target<R>
