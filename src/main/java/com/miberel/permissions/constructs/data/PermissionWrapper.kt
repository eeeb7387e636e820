/*
 * Runs Android runtime permission requests through one shared object whose fields hold the
 * callbacks of the latest request. Builder gathers the callbacks and calls launch. request stores
 * them, then sets and at once runs a granted callback that asks only for permissions not yet held;
 * if none are left, the caller's onGranted runs right away. The host Activity must pass its
 * results to onRequestPermissionsResult. If every permission is granted, the check runs again;
 * otherwise the first denied permission is judged temporary or permanent by whether a rationale
 * can be shown, and the matching callback and optional DenialDialog run.
 */
package com.miberel.permissions.constructs.data

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import denial.DenialContext
import dialog.DenialDialog
import viewtype.PermanentDenialViewType
import viewtype.TemporaryDenialViewType

object PermissionWrapper {
    /**
     * Holds the check lambda set by request, not the caller's onGranted itself; reset puts back a
     * no-op.
     */
    private var onGranted: (() -> Unit) = {}
    private var onTemporaryDenial: (() -> Unit) = {}
    private var onPermanentDenial: (() -> Unit) = {}
    private var onRationalCancellation: (() -> Unit) = {}

    /**
     * Replaced on each request; while null, denials run only the callbacks and show no dialog.
     */
    private var denialContext: DenialContext? = null

    fun launch(
        activity: Activity,
        permissions: Array<String>,
        onGranted: () -> Unit,
        denialContext: DenialContext?,
        onTemporaryDenial: () -> Unit,
        onPermanentDenial: () -> Unit,
        onRationalCancellation: () -> Unit
    ) = request(
        activity,
        permissions,
        onGranted,
        denialContext,
        onTemporaryDenial,
        onPermanentDenial,
        onRationalCancellation
    )

    private fun request(
        activity: Activity,
        permissions: Array<String>,
        onGranted: () -> Unit,
        denialContext: DenialContext?,
        onTemporaryDenial: () -> Unit,
        onPermanentDenial: () -> Unit,
        onRationalCancellation: () -> Unit
    ) {
        // Denial callbacks must be stored now because the system result arrives later, through
        // onRequestPermissionsResult, after this method has returned.
        this.denialContext = denialContext
        this.onTemporaryDenial = onTemporaryDenial
        this.onPermanentDenial = onPermanentDenial
        this.onRationalCancellation = onRationalCancellation

        /**
         * The stored granted callback runs the permission check,
         * which calls onGranted once nothing is left to request.
         */
        setOnGranted { checkPermissions(this, onGranted, activity, permissions) }
        // With everything already granted, the caller's onGranted fires here and no system prompt
        // is shown.
        notifyGranted()
    }

    /**
     * The lambda in request calls this overload with this bound to the object, which then forwards
     * to the member overload below.
     */
    private fun checkPermissions(
        instance: PermissionWrapper,
        onGranted: () -> Unit,
        activity: Activity,
        permissions: Array<String>
    ) = instance.checkPermissions(onGranted, activity, permissions)

    private fun checkPermissions(
        onGranted: () -> Unit,
        activity: Activity,
        permissions: Array<String>
    ) {
        /**
         * Return all un-granted permissions
         */
        val permissionsToBeRequested = filterUngranted(activity, permissions)

        // Example: asking for two permissions with the first already held leaves a one-element
        // array, so the system is asked only for the second.
        if (permissionsToBeRequested.isEmpty()) {
            onGranted()
        } else {
            requestFromSystem(
                activity = activity,
                permissions = permissionsToBeRequested
            )
        }
    }

    /**
     * This request code must equal the one checked in onRequestPermissionsResult, or the results
     * are ignored.
     */
    private fun requestFromSystem(
        activity: Activity,
        permissions: Array<String>
    ) = ActivityCompat.requestPermissions(
        activity,
        permissions,
        911
    )

    /**
     * Called after a fully granted result, so a later granted result with the same code invokes
     * nothing.
     */
    fun reset() {
        onGranted = {}
        onTemporaryDenial = {}
        onPermanentDenial = {}
    }

    /**
     * The host Activity must forward its permission results here, because the object does not
     * receive them on its own.
     */
    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode != 911)
            return

        /**
         * No results: treat it as a denial of the first permission.
         */
        if (grantResults.isEmpty()) {
            // When both arrays are empty, no callback runs at all.
            if (permissions.isNotEmpty()) {
                handleDenial(
                    activity = activity,
                    permission = permissions.first()
                )
            }

            return
        }

        /**
         * Find all request indices that are not granted.
         */
        val deniedIndices = findDeniedIndices(grantResults = grantResults)

        /**
         * No permission was denied.
         */
        if (deniedIndices.isEmpty()) {

            // Runs the stored check instead of onGranted directly, so checkSelfPermission confirms
            // the grants before the caller's callback runs.
            notifyGranted()

            /**
             * Clear the callbacks for the next request.
             */
            reset()
            return
        }

        /**
         * At least one permission was denied.
         */
        if (permissions.isEmpty())
            // With no permission names, no denied index can be mapped to a permission, so no
            // denial callback runs.
            return

        /**
         * Handle the denial of the first denied permission.
         */
        retryDenied(
            activity = activity,
            permissions = permissions,
            deniedIndices = deniedIndices
        )
    }

    /**
     * Only the first denied permission decides the outcome. Example: indices [1, 2] classify
     * permissions[1], and later denials are not looked at.
     */
    private fun retryDenied(
        activity: Activity,
        permissions: Array<out String>,
        deniedIndices: Array<Int>
    ) {
        // If the results array is longer than permissions, the denied index falls outside it, and
        // the first permission is judged instead.
        try {
            val firstDeniedIndice = deniedIndices.first()
            val permission = permissions[firstDeniedIndice]

            handleDenial(
                activity = activity,
                permission = permission
            )

        } catch (iOOBEx: IndexOutOfBoundsException) {
            /**
             * The denied index does not fit the permissions array:
             * fall back to the first permission.
             */
            handleDenial(
                activity = activity,
                permission = permissions.first()
            )

        } catch (noSuchElementEx: NoSuchElementException) {
            handleDenial(
                activity = activity,
                permission = permissions.first()
            )
        }
    }

    private fun handleDenial(
        activity: Activity,
        permission: String
    ) {
        /**
         * A rationale can still be shown: temporary denial.
         */
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            handleTemporaryDenial(
                activity = activity
            )

        } else {
            /**
             * No rationale can be shown: permanent denial.
             */
            handlePermanentDenial(
                activity = activity
            )
        }
    }

    /**
     * Runs whatever onGranted holds: the check lambda after request, a no-op after reset.
     */
    private fun notifyGranted() = onGranted()

    /**
     * Given to the permanent-denial dialog as its action, so that action runs onPermanentDenial
     * again after handlePermanentDenial has already run it.
     */
    private fun notifyPermanentDenial() = onPermanentDenial()


    /**
     * Keeps the input order. This filtered array goes to the system, so grant results come back
     * indexed against it, not against the caller's full list.
     */
    private fun filterUngranted(
        context: Context,
        permissions: Array<String>
    ) = permissions.filterNot { permission ->

        val status = ContextCompat.checkSelfPermission(
            context,
            permission
        )

        status == PackageManager.PERMISSION_GRANTED
    }.toTypedArray()

    /**
     * Example: [0, -1, -1] yields [1, 2], since PERMISSION_GRANTED is 0 and any other value counts
     * as denied.
     */
    private fun findDeniedIndices(grantResults: IntArray) = grantResults.withIndex()
        .mapNotNull { (index, result) ->
            if (result != PackageManager.PERMISSION_GRANTED)
                index
            else
                null
        }.toTypedArray()

    private fun setOnGranted(
        onGranted: (() -> Unit)
    ) {
        this.onGranted = onGranted
    }

    private fun handleTemporaryDenial(
        activity: Activity
    ) {
        // The caller's callback runs before any dialog. A dialog is shown only when a
        // DenialContext was set, and its action reports rationale cancellation.
        onTemporaryDenial()
        // The let block runs only when a DenialContext was given to this request.
        denialContext?.let { dbc ->

            DenialDialog.show(
                activity,
                TemporaryDenialViewType,
                dbc,
                ::notifyRationalCancellation
            )

        }
    }

    private fun notifyRationalCancellation() = onRationalCancellation()

    private fun handlePermanentDenial(
        activity: Activity
    ) {
        // Unlike the temporary path, this dialog's action runs onPermanentDenial instead of the
        // rationale-cancellation callback.
        onPermanentDenial()
        denialContext?.let { dbc ->

            DenialDialog.show(
                activity,
                PermanentDenialViewType,
                dbc,
                ::notifyPermanentDenial
            )

        }
    }

    /**
     * Collects the callbacks of a permission request and launches it.
     */
    class Builder(
        val activity: Activity,
        val permissions: Array<String>,
        private val onGranted: () -> Unit
    ) {
        /**
         * Wraps a single permission name in a one-element array.
         */
        constructor(
            activity: Activity,
            permission: String,
            onGranted: () -> Unit
        ) : this(activity, arrayOf(permission), onGranted)

        /**
         * Stays null unless setDenialContext is called, and no denial dialog is shown while it is
         * null.
         */
        private var denialContext: DenialContext? = null
        /**
         * Unset callbacks default to no-ops, so launch always receives a callable value.
         */
        private var onTemporaryDenial: () -> Unit = {}
        private var onPermanentDenial: () -> Unit = {}
        private var onRationalCancellation: () -> Unit = {}

        fun setOnTemporaryDenial(
            onTemporaryDenial: () -> Unit
        ): Builder {
            this.onTemporaryDenial = onTemporaryDenial
            return this
        }

        fun setOnPermanentDenial(
            onPermanentDenial: () -> Unit
        ): Builder {
            this.onPermanentDenial = onPermanentDenial
            return this
        }

        fun setOnRationalCancellation(
            onRationalCancellation: () -> Unit
        ): Builder {
            this.onRationalCancellation = onRationalCancellation
            return this
        }

        fun setDenialContext(
            denialContext: DenialContext
        ): Builder {
            this.denialContext = denialContext
            return this
        }

        /**
         * Each call starts a fresh request with the current settings, and it replaces the
         * callbacks of any request the shared object still holds.
         */
        fun execute() = launch(
            activity = activity,
            permissions = permissions,
            onGranted = onGranted,
            denialContext = denialContext,
            onTemporaryDenial = onTemporaryDenial,
            onPermanentDenial = onPermanentDenial,
            onRationalCancellation = onRationalCancellation
        )
    }
}
