// Library classes under the names this code calls them by.
package com.microsoft.clarity.json

typealias JsonConverter = com.google.gson.Gson
typealias JsonConverterBuilder = com.google.gson.GsonBuilder
