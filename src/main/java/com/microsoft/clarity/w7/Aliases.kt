// Library classes under the names this code calls them by.
package com.microsoft.clarity.w7

typealias b<R> = com.bumptech.glide.request.transition.Transition<R>
