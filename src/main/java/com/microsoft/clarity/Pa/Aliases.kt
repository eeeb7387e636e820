// Library classes under the names this code calls them by.
package com.microsoft.clarity.Pa

typealias d = com.google.gson.Gson
typealias j = com.google.gson.JsonObject
