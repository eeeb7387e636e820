// Stand-in for the MoEngage inbox UI's helper (see com.moengage.inbox.ui.view.InboxFragment), under
// the obfuscated names its caller uses: a() = getInstance(), c(listener) = setOnMessageClickListener.
package com.moengage.inbox.ui

import com.moengage.inbox.ui.listener.OnMessageClickListener

class MoEInboxUiHelper private constructor() {
    var messageClickListener: OnMessageClickListener? = null
        private set

    /** setOnMessageClickListener(listener) */
    fun c(listener: OnMessageClickListener) {
        messageClickListener = listener
    }

    companion object {
        private val helper by lazy { MoEInboxUiHelper() }

        /** getInstance() */
        @JvmStatic
        fun a(): MoEInboxUiHelper = helper
    }
}
