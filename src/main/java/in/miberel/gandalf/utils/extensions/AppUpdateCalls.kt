package `in`.miberel.gandalf.utils.extensions

import com.google.android.play.core.appupdate.AppUpdateInfo

/** The update type (0 flexible, 1 immediate, -1 none) the rider is offered for this update. */
fun AppUpdateInfo.getUpdatePriority(): Int = getAppUpdateType(this)

/** True once an update of this type may be shown again (a snoozed flexible update waits its time out). */
fun Int.isTimeExpired(): Boolean = canShowUpdate(this)
