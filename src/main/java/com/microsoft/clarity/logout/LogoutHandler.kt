package com.microsoft.clarity.logout

import android.content.Context
import android.content.Intent
import `in`.miberel.gandalf.MainActivity

/**
 * After a sign-out: the app starts again from its launcher screen in a new task, which leads to
 * sign-in; the "LOGOUT EVENT" extra tells MainActivity that the start follows a logout.
 */
object LogoutHandler {
    @JvmStatic
    fun runLogout(context: Context) {
        context.startActivity(
            Intent(context, MainActivity::class.java).putExtra("LOGOUT EVENT", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
