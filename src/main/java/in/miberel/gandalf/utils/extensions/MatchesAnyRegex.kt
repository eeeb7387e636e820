package `in`.miberel.gandalf.utils.extensions

/** True when this text matches one of the patterns (the e-commerce AWB scan check). */
fun String.matchesAnyRegex(regexList: List<String>): Boolean = matchesAnyRegex(this, regexList)
