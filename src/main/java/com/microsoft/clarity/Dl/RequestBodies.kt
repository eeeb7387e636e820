package com.microsoft.clarity.Dl

import com.google.android.gms.maps.model.LatLng
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The JSON request bodies of the sign-in, onboarding and home calls (auth's and home's), one builder a body.
 * A null value leaves its field out.
 */
object RequestBodies {
    private fun body(vararg fields: Pair<String, Any?>): RequestBody {
        val json = JSONObject()
        fields.forEach { (name, value) -> if (value != null) json.put(name, value) }
        return json.toString().toRequestBody("application/json".toMediaTypeOrNull())
    }

    /** The FCM token body. */
    @JvmStatic
    fun a(token: String?): RequestBody = body("fcm_token" to token)

    /** The lead's reporting city with the fix it was chosen at. */
    @JvmStatic
    fun b(mobile: String?, latitude: Double, longitude: Double, city: String?): RequestBody =
        body("mobile" to mobile, "latitude" to latitude, "longitude" to longitude, "city" to city)

    /** Onboarding status of a mobile number. */
    @JvmStatic
    fun c(mobile: String?, requestId: String?): RequestBody = body("mobile" to mobile, "request_id" to requestId)

    /** The MoEngage conversion body: whether the rider's lead conversion is complete. */
    @JvmStatic
    fun d(isConverted: Boolean): RequestBody = body("is_converted" to isConverted)

    /** Onboarding policy fetch/accept at a location. */
    @JvmStatic
    fun e(latitude: Double?, longitude: Double?): RequestBody = body("latitude" to latitude, "longitude" to longitude)

    /** OTP verification. */
    @JvmStatic
    fun g(mobile: String?, otp: String?, utmParams: String?, otpRequestTime: Long, advertisingId: String?): RequestBody =
        body(
            "mobile" to mobile, "otp" to otp, "utm_params" to utmParams,
            "otp_request_time" to otpRequestTime, "advertising_id" to advertisingId
        )

    /** A document id entered by the rider, with where and on which vehicle. */
    @JvmStatic
    fun h(documentId: String?, documentType: Int, latLng: LatLng?, vehicleId: Int?, isLocationUpdation: Boolean): RequestBody =
        body(
            "document_id" to documentId, "document_type" to documentType, "latitude" to latLng?.latitude,
            "longitude" to latLng?.longitude, "vehicle_type" to vehicleId, "is_location_updation" to isLocationUpdation
        )

    /** A document id sent again under another document type. */
    @JvmStatic
    fun i(documentId: String?, documentType: Int, latLng: LatLng?, vehicleId: Int?): RequestBody =
        body(
            "document_id" to documentId, "document_type" to documentType, "latitude" to latLng?.latitude,
            "longitude" to latLng?.longitude, "vehicle_type" to vehicleId
        )

    /** The rider's position body (location capture). */
    @JvmStatic
    fun j(riderId: Int?, mobile: String?, latitude: Double, longitude: Double): RequestBody =
        body("rider_id" to riderId, "mobile" to mobile, "latitude" to latitude, "longitude" to longitude)

    /** New rider registration. */
    @JvmStatic
    fun l(
        name: String?, mobile: String?, latitude: Double, longitude: Double, isGender: Boolean, email: String?,
        referralCode: String?, aadharNumber: Int, drivingLicenseNo: Int, source: Int
    ): RequestBody = body(
        "name" to name, "mobile" to mobile, "latitude" to latitude, "longitude" to longitude, "gender" to isGender,
        "email" to email, "referral_code" to referralCode, "aadhar_number" to aadharNumber,
        "driving_license_no" to drivingLicenseNo, "source" to source
    )

    /** OTP request (SMS or IVR) for a mobile number. */
    @JvmStatic
    fun m(mobile: String?): RequestBody = body("mobile" to mobile)

    /** The widgets asked of the home screen, comma separated. */
    @JvmStatic
    fun n(widgets: List<String?>): String = widgets.filterNotNull().joinToString(",")

    /** The onboarding request id saved at sign-in (in the app's key-value store's file, ti.PreferenceStore). */
    @JvmStatic
    fun o(): String? = bootstrap.ContextAttacher.getContext()
        .getSharedPreferences("app_preferences", android.content.Context.MODE_PRIVATE).getString("LOGIN_REQUEST_ID", "")
}
