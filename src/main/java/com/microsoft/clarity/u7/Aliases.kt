// Library classes under the names this code calls them by.
package com.microsoft.clarity.u7

typealias e<R> = com.bumptech.glide.request.RequestListener<R>
