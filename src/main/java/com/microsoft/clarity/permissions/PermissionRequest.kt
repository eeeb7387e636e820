package com.microsoft.clarity.permissions

import android.app.Activity
import androidx.annotation.StringRes
import com.miberel.permissions.constructs.data.PermissionWrapper
import denial.DenialContext
import `in`.miberel.gandalf.libraries.base.R

/** Runtime-permission request under the builder names these callers use (the same request as vh.o.a). */
object PermissionRequest {
    class Builder(activity: Activity, permissions: Array<String>, onGranted: () -> Unit) {
        private val builder = PermissionWrapper.Builder(activity, permissions, onGranted)

        constructor(activity: Activity, permission: String, onGranted: () -> Unit) :
            this(activity, arrayOf(permission), onGranted)

        constructor(activity: Activity, permission: String, action: () -> Unit, unused: Unit = Unit) :
            this(activity, arrayOf(permission), action)

        /** The denial dialog explains the request with [rationale]. */
        fun withConfig(rationale: DenialContext) = apply { builder.setDenialContext(rationale) }
        fun setStrings(rationale: DenialContext) = withConfig(rationale)
        fun withOptions(rationale: DenialContext) = withConfig(rationale)
        fun withRationale(rationale: DenialContext) = withConfig(rationale)
        fun withHandler(rationale: DenialContext) = withConfig(rationale)

        /** The denial dialog explains the request with the string [messageRes]. */
        fun withRationale(@StringRes messageRes: Int) = withConfig(DenialContext(R.string.request_permission, messageRes))
        fun rationale(@StringRes messageRes: Int) = withRationale(messageRes)
        fun addRationaleResId(@StringRes messageRes: Int) = withRationale(messageRes)

        /** [onDenied] runs when the rider refuses (once or for good). */
        fun setOnDenied(onDenied: () -> Unit) = apply {
            builder.setOnTemporaryDenial(onDenied)
            builder.setOnPermanentDenial(onDenied)
        }

        fun request() = builder.execute()
        fun build() = request()
        fun ask() = request()
    }
}
