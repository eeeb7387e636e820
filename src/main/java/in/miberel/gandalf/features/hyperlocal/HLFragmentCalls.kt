package `in`.miberel.gandalf.features.hyperlocal

import android.app.Activity
import android.content.Context
import android.location.Location
import android.widget.Toast

/*
 * The order screens' names for HLBaseFragment's calling and location helpers: dialling asks for
 * the phone permissions first (requestCallPermission / requestCallPermissionAlt), a location's
 * source is its power mode (or the mock marker).
 */
fun HLBaseFragment.dialCallingNumber(activity: Activity, phoneNumber: String?) {
    if (phoneNumber != null) requestCallPermission(activity, phoneNumber)
}

fun HLBaseFragment.placeCall(activity: Activity, phoneNumber: String?) {
    if (phoneNumber != null) requestCallPermissionAlt(activity, phoneNumber)
}

fun HLBaseFragment.isValidPhoneNumber(phoneNumber: String?): Boolean = phoneNumber.isValidPhoneNumber()

fun HLBaseFragment.getLocationSource(location: Location, context: Context?): String =
    getLocationPowerMode(location, context)

fun HLBaseFragment.showToastMessage(message: String?) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
