package com.microsoft.clarity.permissions

import android.app.Activity
import androidx.annotation.StringRes
import com.microsoft.clarity.logging.DefaultLogger
import com.miberel.permissions.constructs.data.PermissionWrapper
import denial.DenialContext
import `in`.miberel.gandalf.libraries.base.R

/** Runtime-permission request under the builder names these callers use (the same request as vh.RuntimePermissions.a). */
object PermissionRequest {
    class Builder(activity: Activity, private val permissions: Array<String>, onGranted: () -> Unit) {
        private var logger: DefaultLogger? = null
        private val builder = PermissionWrapper.Builder(activity, permissions) {
            logger?.log("permission granted: ${permissions.joinToString()}")
            onGranted()
        }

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
            builder.setOnTemporaryDenial { logger?.log("permission denied: ${permissions.joinToString()}"); onDenied() }
            builder.setOnPermanentDenial { logger?.log("permission denied for good: ${permissions.joinToString()}"); onDenied() }
        }

        /** Each step of the request (asked, granted, denied) is written to [logger]. */
        fun setLogger(logger: DefaultLogger) = apply { this.logger = logger }

        fun request() = run {
            logger?.log("permission requested: ${permissions.joinToString()}")
            builder.execute()
        }
        fun build() = request()
        fun ask() = request()
    }
}
