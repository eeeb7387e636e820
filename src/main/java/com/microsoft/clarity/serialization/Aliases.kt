// Library classes under the names this code calls them by.
package com.microsoft.clarity.serialization

typealias SerializedName = com.google.gson.annotations.SerializedName
