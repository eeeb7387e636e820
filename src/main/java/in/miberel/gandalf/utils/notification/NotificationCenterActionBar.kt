package `in`.miberel.gandalf.utils.notification

import androidx.appcompat.app.ActionBar

/** setDisplayHomeAsUpEnabled, under the name the notification center calls. */
internal fun ActionBar.u(showHomeAsUp: Boolean) = setDisplayHomeAsUpEnabled(showHomeAsUp)

/** setHomeAsUpIndicator(drawable res), under the name the notification center calls. */
internal fun ActionBar.w(indicatorRes: Int) = setHomeAsUpIndicator(indicatorRes)
