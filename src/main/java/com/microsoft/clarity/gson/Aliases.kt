// Library classes under the names this code calls them by.
package com.microsoft.clarity.gson

typealias Gson = com.google.gson.Gson
