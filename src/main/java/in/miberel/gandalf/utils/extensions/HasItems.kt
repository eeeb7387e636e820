package `in`.miberel.gandalf.utils.extensions

/** True when the collection holds at least one item. */
fun <T> Collection<T>?.hasItems(): Boolean = !isNullOrEmpty()
