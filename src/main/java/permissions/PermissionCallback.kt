package permissions

/** The rider's answer to a runtime-permission request. */
interface PermissionCallback {
    fun onGranted()

    fun onDenied()
}
