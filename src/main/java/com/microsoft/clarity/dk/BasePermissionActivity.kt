package com.microsoft.clarity.dk

import `in`.miberel.gandalf.base.BaseActivity

/**
 * The base of screens that cannot work without a permission they ask for: the permission result
 * goes to the waiting request (PermissionRequest, through BaseActivity), and a refusal ends the screen through [o0].
 */
abstract class BasePermissionActivity : BaseActivity(), com.microsoft.clarity.wh.PermissionRequiredScreen {
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.any { it != android.content.pm.PackageManager.PERMISSION_GRANTED }) o0()
    }
}
