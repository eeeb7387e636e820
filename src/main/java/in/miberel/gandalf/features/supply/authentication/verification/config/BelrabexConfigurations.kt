/*
 * Turns a selfie capture response from the Belrabex HyperSnap SDK into the image file plus a
 * soft-check verdict, and limits how many rejections each check may cause. parseSelfieResponse
 * maps the API result to SelfieResult. evaluateSoftChecks runs the checks in a fixed order and
 * passes the first failing one to SelfieRejectionPolicy. The policy compares per-check counters
 * held in its singleton state against limits read once from Firebase Remote Config. Nothing here
 * resets the counters, so they last for the whole process.
 */
package `in`.miberel.gandalf.features.supply.authentication.verification.config

import androidx.annotation.Keep
import co.belrabex.hypersnapsdk.objects.HVError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.annotations.SerializedName
import co.belrabex.hypersnapsdk.objects.HVResponse
import com.microsoft.clarity.ri.Analytics
import `in`.miberel.gandalf.features.supply.authentication.verification.upload.selfie.structure.SelfieResult
import `in`.miberel.gandalf.utils.extensions.showToast
import java.io.File

object BelrabexConfigurations {

    /**
     * The value is read on every call rather than cached, and Firebase returns 0 when the key has
     * no value.
     */
    fun getMaxDocumentUploadSize(): Long {
        return FirebaseRemoteConfig.getInstance().getLong("MAX_DOCUMENT_UPLOAD_SIZE")
    }

    fun parseSelfieResponse(
        hvResponse: HVResponse,
        e: HVError?
    ): Pair<File, Pair<Boolean, SelfieSoftChecks>?>?{
        val directoryPath = hvResponse.imageURI
        // This only logs a cancellation event and does not return, so the error check and the
        // parsing below still run.
        if (directoryPath.isNullOrEmpty()) Analytics.logEvent("NEGATIVE_SELFIE_CANCELLED")
        // An SDK error takes precedence: its message is shown as a toast and the caller gets null
        // instead of a file.
        if (e != null) {
            showToast(e.errorMessage)
            return null
        }

        // If apiResult cannot be mapped to SelfieResult or a check throws, the file is still
        // returned but with a null verdict, meaning no soft check was evaluated.
        return try {
            val gson = com.google.gson.Gson()

            val selfieResult = gson.fromJson(hvResponse.apiResult.toString(), SelfieResult::class.java)
            val file = File(hvResponse.imageURI)
            Pair(file, evaluateSoftChecks(hvResponse, selfieResult))

        }catch (e:Exception){
            val file = File(hvResponse.imageURI)
            Pair(file, null)
        }
    }

    /**
     * Checks run in this order and only the first match is recorded, so a blurred selfie with
     * closed eyes counts only as blur. The Boolean comes from the policy: true while that check's
     * counter is below its limit and the total is within the threshold (the counter is then
     * incremented), false once either limit is reached.
     */
    fun evaluateSoftChecks(
        hvResponse: HVResponse,
        result: SelfieResult
    ): Pair<Boolean, SelfieSoftChecks> {
        return when {
            hasNoFaceDetected(hvResponse) -> {
                Pair( SelfieRejectionPolicy.recordFaceNotDetected(), SelfieSoftChecks.FACE_NOT_DETECTED )
            }
            hasBlur(result) -> {
                Pair( SelfieRejectionPolicy.recordBlur(), SelfieSoftChecks.FACE_IS_BLURRED )
            }
            hasEyesClosed(result) -> {
                Pair( SelfieRejectionPolicy.recordEyesClosed(), SelfieSoftChecks.EYES_ARE_CLOSED )
            }
            hasMultipleFaces(result) -> {
                Pair( SelfieRejectionPolicy.recordMultipleFaces(), SelfieSoftChecks.HAS_MULTIPLE_FACES )
            }
            hasMaskPresent(result) -> {
                Pair( SelfieRejectionPolicy.recordMaskPresent(), SelfieSoftChecks.HAS_MASK_ON)
            }
            isNotLive(result) -> {
                Pair( SelfieRejectionPolicy.recordNotLive(), SelfieSoftChecks.NOT_LIVE )
            }
            else -> Pair( false, SelfieSoftChecks.ALL_GOOD )

        }
    }

    /**
     * Any null level in the chain gives false, and only the exact lowercase string yes counts as
     * flagged; the mask, multiple-face and blur checks follow the same rule.
     */
    fun hasEyesClosed(result: SelfieResult): Boolean {
        return result.result?.qualityChecks?.eyesClosed?.value == "yes"
    }

    fun hasMaskPresent(
        result: SelfieResult
    ): Boolean = result.result?.qualityChecks?.maskPresent?.value == "yes"

    fun hasMultipleFaces(
        result: SelfieResult
    ): Boolean = result.result?.qualityChecks?.multipleFaces?.value == "yes"


    fun hasBlur(result: SelfieResult): Boolean {
        return result.result?.qualityChecks?.blur?.value == "yes"
    }

    /**
     * This reads the raw JSON instead of SelfieResult and needs an exact match on the error text;
     * a result without an error key gives false.
     */
    fun hasNoFaceDetected(hvResponse: HVResponse): Boolean {
        val apiResult = hvResponse.apiResult

        return (apiResult.has("result")
                && apiResult.getJSONObject("result").has("error")) &&
                apiResult.getJSONObject("result").getString("error") == "No face detected"
    }

    fun isNotLive(result: SelfieResult): Boolean {
        // Only an explicit no fails, so a missing live value lets the selfie pass this check.
        return result.result?.live == "no"
    }


    @Keep
    data class SelfieRemoteConfiguration(
        @SerializedName("faceNotDetected")
       var faceNotDetected: Int,
        @SerializedName("blur")
       var blur: Int,
        @SerializedName("eyesClosed")
       var eyesClosed: Int,
        @SerializedName("multipleFaces")
       var multipleFaces: Int,
        @SerializedName("maskPresent")
       var maskPresent: Int,
        @SerializedName("live")
       var live: Int,
        @SerializedName("threshold")
        var threshold: Int
    )

    /**
     * Counts selfie rejections per soft check and decides whether another rejection
     * is allowed under the remotely configured per-check limits and overall threshold.
     */
    object SelfieRejectionPolicy {

        /**
         * Per-check rejection counters for this process, all starting at 0 and incremented only by
         * the record methods.
         */
        private var remoteConfiguration : SelfieRemoteConfiguration = SelfieRemoteConfiguration(0,0,0,0,0,0,0)

         fun isWithinThreshold(): Boolean {
                // Uses <=, so with a threshold of 2, a total of 2 still passes and one more
                // rejection can be recorded, bringing the total to 3.
                return getTotalErrorCount() <= getThreshold2()
        }

        /**
         * Every record method follows this pattern. For example, with a blur limit of 2, the first
         * two calls see counts 0 and 1 and return true, and the third sees 2 and returns false
         * without incrementing.
         */
        fun recordBlur(): Boolean {
            return if (isBlurExceeded()) {
                Analytics.logEvent("SELFIE_ERR_BLUR")
                remoteConfiguration.blur += 1
                true
            } else {
                Analytics.logEvent("DOC_IMG_UPLOAD_ACCEPT_THRES")
                false
            }
        }

        fun recordEyesClosed(): Boolean {
            return if (isEyesClosedExceeded()) {
                Analytics.logEvent("SELFIE_ERR_EYES_CLOSED")
                remoteConfiguration.eyesClosed += 1
                true
            }else {
                Analytics.logEvent("DOC_IMG_UPLOAD_ACCEPT_THRES")
                false
            }
        }

        fun recordFaceNotDetected(): Boolean {
            return if (isFaceNotDetectedExceeded()) {
                Analytics.logEvent("SELFIE_ERR_FACE_NOT_FOUND")
                remoteConfiguration.faceNotDetected += 1
                true
            } else {
                Analytics.logEvent("DOC_IMG_UPLOAD_ACCEPT_THRES")
                false
            }
        }

        fun recordMaskPresent(): Boolean {
            return if (isMaskPresentExceeded()) {
                Analytics.logEvent("SELFIE_ERR_MASK")
                remoteConfiguration.maskPresent += 1
                true
            } else {
                Analytics.logEvent("DOC_IMG_UPLOAD_ACCEPT_THRES")
                false
            }
        }

        fun recordMultipleFaces(): Boolean {
            return if (isMultipleFacesExceeded()) {
                Analytics.logEvent("SELFIE_ERR_MULTIPLE_FACE")
                remoteConfiguration.multipleFaces += 1
                true
            } else {
                Analytics.logEvent("DOC_IMG_UPLOAD_ACCEPT_THRES")
                false
            }
        }

        fun recordNotLive(): Boolean {
            return if (isNotLiveExceeded()) {
                Analytics.logEvent("SELFIE_ERR_NOT_LIVE")
                remoteConfiguration.live += 1
                true
            } else {
                Analytics.logEvent("DOC_IMG_UPLOAD_ACCEPT_THRES")
                false
            }
        }

        /**
         * faceNotDetected is not part of the sum, so face-not-detected rejections never count
         * toward the overall threshold.
         */
        fun getTotalErrorCount() =
            with(remoteConfiguration){
                blur + eyesClosed + multipleFaces + maskPresent + live
            }

        /**
         * Remote Config is read only on first access; later remote updates are not seen by this
         * object until the process restarts.
         */
        private val remoteConfigurationLazy =
            lazy {
                loadRemoteConfiguration()
            }

        fun loadRemoteConfiguration(): SelfieRemoteConfiguration {
            val gson = com.google.gson.Gson()
            // The JSON stored under this key must use the SerializedName keys of
            // SelfieRemoteConfiguration.
            return gson.fromJson(
                FirebaseRemoteConfig.getInstance().getString("SELFIE_REJECTION_DIALOG_CONFIGURATION"),
                SelfieRemoteConfiguration::class.java
            )
        }

        fun getRemoteConfiguration(): SelfieRemoteConfiguration =
            remoteConfigurationLazy.value

        fun getThreshold2(): Int = getRemoteConfiguration().threshold

        fun isEyesClosedExceeded() =
            with(remoteConfiguration){
                // Inside with, eyesClosed is the running count and
                // getRemoteConfiguration().eyesClosed is the configured limit; true means another
                // rejection may still be recorded. The other exceeded methods compare the same
                // way.
                eyesClosed < getRemoteConfiguration().eyesClosed && isWithinThreshold()
            }

        fun isBlurExceeded() =
         with(remoteConfiguration){
             blur < getRemoteConfiguration().blur && isWithinThreshold()
         }

        fun isFaceNotDetectedExceeded() =
            with(remoteConfiguration){
                faceNotDetected < getRemoteConfiguration().faceNotDetected && isWithinThreshold()
            }

        fun isNotLiveExceeded() =
            with(remoteConfiguration){
                live < getRemoteConfiguration().live && isWithinThreshold()
            }
        fun isMaskPresentExceeded() =
            with(remoteConfiguration){
                maskPresent < getRemoteConfiguration().maskPresent && isWithinThreshold()
            }

        fun isMultipleFacesExceeded() =
            with(remoteConfiguration){
                multipleFaces < getRemoteConfiguration().multipleFaces && isWithinThreshold()
            }
    }
}
