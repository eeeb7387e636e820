/*
 * Blocks access to a barcode scanning screen until background location permission is granted.
 * onCreate reads the order extras and prepares an explanation sheet. On Android Q or later, when
 * the flag check passes, onResume re-checks the permission on every resume and passes the result
 * to handlePermissionResult; otherwise it opens the scanner directly. A denial either shows the
 * prepared sheet or swaps in a sheet with settings steps. The sheet callback re-requests the
 * permission with code 234, opens app settings, or finishes the activity. A grant opens
 * BarCodeScanFragment, at most once, through openScannerFragment.
 */
package `in`.miberel.gandalf.features.hyperlocal

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Pn.TwoCtaSheet
import com.microsoft.clarity.Rn.TwoButtonSheetListener
import com.microsoft.clarity.vk.Hilt_BarCodeScannerActivity

import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.hyperlocal.custom_pick.BarCodeScanFragment
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.isNull

class BarCodeScannerActivity : Hilt_BarCodeScannerActivity() {
    /**
     * These are set from intent extras in onCreate. The string fields become empty rather than
     * null through orEmpty, so the !! checks in openScannerFragment hold once onCreate has run.
     */
    private var bagNo: String? = null
    private var machineId: String? = null
    private var doorName: String? = null
    private var mode: Int? = null
    private var orderId: String? = null

    /**
     * This is the single sheet dialog reference. handlePermissionResult replaces it, and
     * openScannerFragment dismisses and clears it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Filled in onCreate and inserted into both sheet titles.
     */
    private var backgroundPermissionLabel: String = ""
    /**
     * Keeps repeated onResume calls from adding the scanner fragment more than once.
     */
    private var scannerOpened = false
    companion object

    private val sheetCallback = object : TwoButtonSheetListener {
        override fun onDismiss() {}
        override fun P() {}
        // If a rationale may still be shown on Q or later, the permission is requested again in
        // the app. Otherwise the app details settings page for this package opens.
        override fun c(bottomSheetDialog: BottomSheetDialog) {
            // Ask again in-app while the rationale may still be shown, otherwise send the user to the app settings
            if(ActivityCompat.shouldShowRequestPermissionRationale(
                    this@BarCodeScannerActivity,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                // Request code 234 must match the check in onRequestPermissionsResult, or the
                // answer is ignored.
                ActivityCompat.requestPermissions(this@BarCodeScannerActivity, arrayOf(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION), 234)
            }else{
                val intent =
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", this@BarCodeScannerActivity.packageName, null)
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                startActivity(intent)
            }
        }

        // Dismisses the sheet and closes the activity without opening the scanner.
        override fun d(bottomSheetDialog: BottomSheetDialog) {
            bottomSheetDialog.dismiss()
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView
        super.onCreate(savedInstanceState)
        setContentView(h.k)
        bagNo = intent.getStringExtra("BAG_NO").orEmpty()
        machineId = intent.getStringExtra("MACHINE_ID").orEmpty()
        doorName = intent.getStringExtra("DOOR_NAME").orEmpty()
        // Mode defaults to 2 when the MODE extra is absent.
        mode = intent.getIntExtra("MODE", 2)
        orderId = intent.getStringExtra("ORDER_ID").orEmpty()
        // Android R and later supply the system's own option label; older versions use a fixed
        // fallback.
        backgroundPermissionLabel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.packageManager.backgroundPermissionOptionLabel.toString()
        } else {
            "Allow all the time"
        }

        val sheet = TwoCtaSheet(
            SheetHeaderModel(
                title = "\"$backgroundPermissionLabel\" location access is required to get orders",
                desc = """We need location permission all the time so that we can verify & automatically mark you as arrived at customer doorstep as soon as you reach near the customer location, even when the app is closed or not in use.
We collect your current location data (including lat, long, accuracy, time & source) to verify distance from customer location.""".trimMargin(),
                buttonLabels = listOf("Cancel", "Agree & open app settings")
            ), sheetCallback
        )
        // The dialog is only stored here, not shown. handlePermissionResult shows it in the
        // rationale case.
        if (isNull(bottomSheetDialog)) bottomSheetDialog = sheet.f(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is read because a single permission is requested under 234.
        // An empty array is ignored, and the next onResume checks again.
        if(requestCode == 234){
            if (grantResults.isNotEmpty()) {
                handlePermissionResult(grantResults[0])
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from settings after granting reaches
        // PERMISSION_GRANTED and opens the scanner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && getFeatureFlags(this).k("CHECK_BACKGROUND_LOC_PERMISSION_FOR_BB")) {
            val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            handlePermissionResult(permission)
        } else {
            openScannerFragment()
        }
    }

    fun handlePermissionResult(permission: Int) {
        when (permission) {
            PackageManager.PERMISSION_DENIED -> {
                if(ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                ){
                    // If the reference is null, the comparison is false and nothing is shown.
                    if(bottomSheetDialog?.isShowing == false) bottomSheetDialog?.show()
                }
                else {
                    val sheet = TwoCtaSheet(
                        SheetHeaderModel(
                            title = "Select \"$backgroundPermissionLabel\" Access to get orders",
                            desc = """1.Go to app settings and click App permissions
                                        |2.In the location permission of the app, Please select "$backgroundPermissionLabel" to grant background location permission access""".trimMargin(),
                            buttonLabels = listOf("Cancel", "Agree & open app settings")
                        ),
                        sheetCallback
                    )

                    // The old dialog is dismissed before the reference is overwritten; otherwise
                    // it would stay on screen with nothing left to close it.
                    bottomSheetDialog?.dismiss()
                    bottomSheetDialog = sheet.f(this)
                    bottomSheetDialog?.show()
                }
            }
            PackageManager.PERMISSION_GRANTED -> {
                openScannerFragment()
            }
        }
    }

    fun openScannerFragment() {
        // The sheet is cleared even when the scanner is already open, so a later grant leaves no
        // dialog on screen.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null

        if (scannerOpened) return
        scannerOpened = true
        // The !! here relies on onCreate having filled every field.
        BaseFragment.replaceFragmentAnimated(this, BarCodeScanFragment.newInstance(bagNo!!, mode!!, orderId!!, doorName!!, machineId!!))
    }
}
