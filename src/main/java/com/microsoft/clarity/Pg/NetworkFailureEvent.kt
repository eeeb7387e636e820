package com.microsoft.clarity.Pg

/** A network failure event: its name and the details logged with it. */
class NetworkFailureEvent(private val name: String, private val params: MutableMap<String, Any>) {
    fun a(): MutableMap<String, Any> = params
    fun b(): String = name
    override fun toString(): String = "$name $params"
}
