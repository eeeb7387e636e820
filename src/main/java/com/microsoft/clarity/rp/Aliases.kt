// Library functions under the names this code calls them by.
package com.microsoft.clarity.rp

/** kotlin.collections CollectionsKt: h = arrayListOf, o = listOf(array), l = emptyList. */
object m {
    fun <T> h(vararg elements: T): ArrayList<T> = arrayListOf(*elements)
    @JvmName("hOfArray")
    fun <T> h(elements: Array<out T>): ArrayList<T> = arrayListOf(*elements)
    fun <T> o(elements: Array<out T>): List<T> = listOf(*elements)
    fun <T> l(): List<T> = emptyList()
}
