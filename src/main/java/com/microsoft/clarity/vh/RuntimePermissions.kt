package com.microsoft.clarity.vh

import android.app.Activity
import com.miberel.permissions.constructs.data.PermissionWrapper
import denial.DenialContext

/** Runtime-permission requests (PermissionRequest): the builder [a] and the result hand-over. */
class RuntimePermissions {
    /** Asks for [permissions]; [onGranted] runs once all are granted. h() sets the rationale, g() asks. */
    class a(activity: Activity, permissions: Array<String>, onGranted: () -> Unit) {
        private val builder = PermissionWrapper.Builder(activity, permissions, onGranted)

        constructor(activity: Activity, permission: String, onGranted: () -> Unit) :
            this(activity, arrayOf(permission), onGranted)

        constructor(activity: Activity, permission: String, onGranted: Runnable) :
            this(activity, arrayOf(permission), { onGranted.run() })

        fun h(rationale: DenialContext): a = apply { builder.setDenialContext(rationale) }

        /** [onDenied] runs when the rider refuses (once or for good). */
        fun j(onDenied: () -> Unit): a = apply {
            builder.setOnTemporaryDenial(onDenied)
            builder.setOnPermanentDenial(onDenied)
        }

        /** [onDenied] runs when the rider refuses once. */
        fun k(onDenied: () -> Unit): a = apply { builder.setOnTemporaryDenial(onDenied) }

        /** [onDenied] runs when the rider refuses for good. */
        fun i(onDenied: () -> Unit): a = apply { builder.setOnPermanentDenial(onDenied) }

        fun g() = builder.execute()
    }

    companion object a_4 {
        /** Hands an activity's permission result to the request waiting for it. */
        @JvmStatic
        fun y(activity: Activity, requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) =
            PermissionWrapper.onRequestPermissionsResult(activity, requestCode, permissions.filterNotNull().toTypedArray(), grantResults)

        /** Drops the callbacks of a request whose screen is gone. */
        @JvmStatic
        fun C() = PermissionWrapper.reset()

        /** The rejected orders (status of type 2) of milk run [milkRunId], as the rejected tab lists them. */
        @JvmStatic
        fun Q(db: `in`.miberel.gandalf.database.SqliteHelper, milkRunId: Int): ArrayList<`in`.miberel.gandalf.features.milkRun.MROrdersData.MROrder> =
            ArrayList(db.H1(milkRunId).filter { `in`.miberel.gandalf.features.milkRun.MRUtils.mapStatusToType(it.mrOrderDetails.status) == 2 })
    }
}
