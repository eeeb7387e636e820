// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.w7

typealias b<R> = com.bumptech.glide.request.transition.Transition<R>
