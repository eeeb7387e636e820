package com.microsoft.clarity.Pa

typealias d = com.google.gson.Gson
