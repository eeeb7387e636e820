// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.u7

typealias e<R> = com.bumptech.glide.request.RequestListener<R>
