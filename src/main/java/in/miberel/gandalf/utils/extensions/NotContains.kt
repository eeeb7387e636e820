package `in`.miberel.gandalf.utils.extensions

/** True when [element] is not in this collection. */
fun <T> Collection<T>.notContains(element: T): Boolean = !contains(element)

/** True when [element] is not in [list]. */
@JvmName("notContainsIn")
fun <T> notContains(list: Collection<T>, element: T): Boolean = !list.contains(element)
