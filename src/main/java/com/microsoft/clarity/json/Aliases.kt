// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.json

typealias JsonConverter = com.google.gson.Gson
typealias JsonConverterBuilder = com.google.gson.GsonBuilder
