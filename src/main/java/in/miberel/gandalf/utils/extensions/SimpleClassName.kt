package `in`.miberel.gandalf.utils.extensions

/** The simple class name of [obj] ("NA" for null), in the call form the reverse screens use. */
fun getSimpleClassName(obj: Any?): String = obj.getSimpleClassName()
