package com.microsoft.clarity.vk

/**
 * The hyperlocal screens' result callback: a dialog or flow hands its outcome (a Boolean
 * confirmation, a response, or null) back to the fragment that opened it.
 */
interface HyperlocalResultCallback {
    fun onResult(result: Any?)
}
