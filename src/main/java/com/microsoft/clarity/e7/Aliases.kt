// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.e7

typealias c = com.bumptech.glide.load.engine.DiskCacheStrategy
