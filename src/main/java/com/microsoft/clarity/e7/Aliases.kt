// Library classes under the names this code calls them by.
package com.microsoft.clarity.e7

typealias c = com.bumptech.glide.load.engine.DiskCacheStrategy
