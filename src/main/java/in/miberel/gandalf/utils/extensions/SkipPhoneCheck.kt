package `in`.miberel.gandalf.utils.extensions

/** The phone-number check setting (ExtensionsKt.skipPhoneCheck), under the call form some screens use. */
fun getSkipPhoneCheck(): Boolean = skipPhoneCheck
