package com.microsoft.clarity.Qa

typealias a = com.google.gson.annotations.Expose
typealias c = com.google.gson.annotations.SerializedName
typealias JsonKey = com.google.gson.annotations.SerializedName
