// Library classes under the names this code calls them by.
package com.microsoft.clarity.Qa

typealias c = com.google.gson.annotations.SerializedName
typealias a = com.google.gson.annotations.Expose
typealias JsonKey = com.google.gson.annotations.SerializedName
