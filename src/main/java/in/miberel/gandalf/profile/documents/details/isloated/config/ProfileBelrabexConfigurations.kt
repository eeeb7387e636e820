/*
 * Decides whether a captured selfie is rejected for a retake or accepted anyway, and reads the
 * document upload size limit. parseHvResponse turns the capture SDK's response into the image file
 * plus a verdict. evaluateSelfieChecks picks the first failing quality check, and
 * SelfieSoftCheckLimiter decides from per-check counters whether that failure still rejects. Every
 * rejection, and every acceptance past a limit, posts an event on the default EventBus. The
 * counters live in a process-wide singleton and only grow, so later captures are rejected less
 * readily.
 */
package `in`.miberel.gandalf.profile.documents.details.isloated.config

import androidx.annotation.Keep
import co.belrabex.hypersnapsdk.objects.HVError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.greenrobot.eventbus.EventBus
import co.belrabex.hypersnapsdk.objects.HVResponse
import com.microsoft.clarity.hh.DocumentCaptureEvent
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import `in`.miberel.gandalf.profile.documents.details.isloated.config.SelfieSoftChecks.*
import `in`.miberel.gandalf.profile.documents.details.isloated.upload.selfie.structure.SelfieResult
import java.io.File
import org.json.JSONException

object ProfileBelrabexConfigurations {

    // Counts rejected selfies per soft check; a check only rejects while its own limit
    // and the overall threshold have not been reached.
    object SelfieSoftCheckLimiter {

        /**
         * Reuses the configuration type as a set of counters. Its threshold field is never read
         * here, and only the record functions change the other fields.
         */
        private var errorCounts = SelfieRemoteConfiguration(0, 0, 0, 0, 0, 0, 0)
        /**
         * Parsed once, on first access, from the inline JSON literal and cached afterwards;
         * changing the limits means changing this literal, since nothing here reads them from
         * remote config.
         */
        private val configLazy = lazy {
            GsonInstrumentation.fromJson(
                com.google.gson.Gson(),
                """{"faceNotDetected":0,"blur":0,"eyesClosed":0,"multipleFaces":0,"maskPresent":0,"live":0,"threshold":0}""",
                SelfieRemoteConfiguration::class.java
            )
        }

        fun getLimitConfig(): SelfieRemoteConfiguration{
            return configLazy.value
        }

        fun getThresholdLimit(): Int{
            return getLimitConfig().threshold
        }

        /**
         * Sums five of the six counters; faceNotDetected is left out, so face-not-detected
         * rejections never count toward the threshold.
         */
        fun getTotalErrorCount(): Int{
            return errorCounts.run {
                blur + eyesClosed + multipleFaces + maskPresent + live
            }
        }

        /**
         * Uses <=, so a total equal to the threshold still allows rejections. For example, with
         * threshold 3 and total 3, one more rejection raises the total to 4, and only then do all
         * checks stop rejecting.
         */
        fun isTotalWithinThreshold(): Boolean =
            getTotalErrorCount() <= getThresholdLimit()

        /**
         * Each check rejects only while its own count is strictly under its limit and the total is
         * within the threshold. For example, a limit of 2 allows rejections at counts 0 and 1, and
         * a limit of 0 never rejects.
         */
        fun isFaceNotDetectedBelowLimit() = errorCounts.faceNotDetected < getLimitConfig().faceNotDetected && isTotalWithinThreshold()
        fun isBlurBelowLimit() = errorCounts.blur < getLimitConfig().blur && isTotalWithinThreshold()
        fun isEyesClosedBelowLimit() = errorCounts.eyesClosed < getLimitConfig().eyesClosed && isTotalWithinThreshold()
        fun isMultipleFacesBelowLimit() = errorCounts.multipleFaces < getLimitConfig().multipleFaces
                && isTotalWithinThreshold()
        fun isMaskBelowLimit() = errorCounts.maskPresent < getLimitConfig().maskPresent && isTotalWithinThreshold()
        fun isLiveBelowLimit() = errorCounts.live < getLimitConfig().live && isTotalWithinThreshold()


        /**
         * Each record function checks before it increments. On true, the specific error event is
         * posted and the counter grows. On false, the shared accept-past-threshold event is
         * posted, no counter changes, and the selfie is treated as accepted.
         */
        fun recordFaceNotDetectedError(): Boolean {
            return if (isFaceNotDetectedBelowLimit()) {
                EventBus.getDefault().post(DocumentCaptureEvent("P_SELFIE_ERR_FACE_NOT_FOUND"))
                errorCounts.faceNotDetected++
                true
            } else {
                EventBus.getDefault()
                    .post(DocumentCaptureEvent("P_DOC_IMG_UPLOAD_ACCEPT_THRES"))
                false
            }
        }

        fun recordBlurError(): Boolean {
            return if (isBlurBelowLimit()) {
                EventBus.getDefault().post(DocumentCaptureEvent("P_SELFIE_ERR_BLUR"))
                errorCounts.blur++
                true
            } else {
                EventBus.getDefault()
                    .post(DocumentCaptureEvent("P_DOC_IMG_UPLOAD_ACCEPT_THRES"))
                false
            }
        }

        fun recordEyesClosedError(): Boolean {
            return if (isEyesClosedBelowLimit()) {
                EventBus.getDefault().post(DocumentCaptureEvent("P_SELFIE_ERR_EYES_CLOSED"))
                errorCounts.eyesClosed++
                true
            } else {
                EventBus.getDefault()
                    .post(DocumentCaptureEvent("P_DOC_IMG_UPLOAD_ACCEPT_THRES"))
                false
            }
        }

        fun recordMultipleFacesError(): Boolean {
            return if (isMultipleFacesBelowLimit()) {
                EventBus.getDefault().post(DocumentCaptureEvent("P_SELFIE_ERR_MULTIPLE_FACE"))
                errorCounts.multipleFaces++
                true
            } else {
                EventBus.getDefault()
                    .post(DocumentCaptureEvent("P_DOC_IMG_UPLOAD_ACCEPT_THRES"))
                false
            }
        }

        fun recordMaskError(): Boolean {
            return if (isMaskBelowLimit()) {
                EventBus.getDefault().post(DocumentCaptureEvent("P_SELFIE_ERR_MASK"))
                errorCounts.maskPresent++
                true
            } else {
                EventBus.getDefault()
                    .post(DocumentCaptureEvent("P_DOC_IMG_UPLOAD_ACCEPT_THRES"))
                false
            }
        }

        fun recordNotLiveError(): Boolean {
            return if (isLiveBelowLimit()) {
                EventBus.getDefault().post(DocumentCaptureEvent("P_SELFIE_ERR_NOT_LIVE"))
                errorCounts.live++
                true
            } else {
                EventBus.getDefault()
                    .post(DocumentCaptureEvent("P_DOC_IMG_UPLOAD_ACCEPT_THRES"))
                false
            }
        }

    }

    /**
     * Reads the limit from Firebase Remote Config on every call; an unset key yields 0.
     */
    fun getMaxDocumentUploadSize() = FirebaseRemoteConfig
        .getInstance().getLong("MAX_DOCUMENT_UPLOAD_SIZE")

    /**
     * Returns null when the image URI is null or empty, or when an SDK error is passed. Otherwise
     * it returns the image file with its verdict, or with null when parsing or the face check
     * throws.
     */
    fun parseHvResponse(
        hvResponse: HVResponse,
        e: HVError?
    ): Pair<File, Pair<Boolean, SelfieSoftChecks>?>? {

        val result = hvResponse.imageURI ?: return null
        return when {
            result.isNotEmpty() -> {
                if (e == null) {
                    try {
                        // A Gson failure here, or a JSONException from hasNoFaceError, reaches the
                        // catch before any counter is touched. hasNoFaceError runs first, and
                        // record calls happen only after a check matches.
                        val result: SelfieResult =
                            GsonInstrumentation.fromJson(
                                com.google.gson.Gson(),
                                hvResponse.apiResult.toString(),
                                SelfieResult::class.java
                            )
                        return File(hvResponse.imageURI) to evaluateSelfieChecks(
                            hvResponse, result
                        )
                    } catch (e: Exception) {
                       return File(hvResponse.imageURI) to null
                    }


                } else {
                    null
                }

            }
            else -> null
        }
    }

    /**
     * Field names match the JSON keys. Each per-check value is a count limit, and threshold caps
     * the summed count.
     */
    @Keep
    data class SelfieRemoteConfiguration(
        @com.google.gson.annotations.SerializedName("faceNotDetected") var faceNotDetected:Int,
        @com.google.gson.annotations.SerializedName("blur") var blur:Int,
        @com.google.gson.annotations.SerializedName("eyesClosed") var eyesClosed:Int,
        @com.google.gson.annotations.SerializedName("multipleFaces") var multipleFaces:Int,
        @com.google.gson.annotations.SerializedName("maskPresent") var maskPresent:Int,
        @com.google.gson.annotations.SerializedName("live") var live:Int,
        @com.google.gson.annotations.SerializedName("threshold") var threshold:Int
    )

    // The first value tells whether the selfie is rejected for the returned check.
    @Throws(JSONException::class)
    fun evaluateSelfieChecks(
        hvResponse: HVResponse,
        result: SelfieResult
    ): Pair<Boolean, SelfieSoftChecks> {

        /**
         * Only the first matching check, in this order, is recorded and returned; for example, a
         * blurred selfie with closed eyes records only a blur error. A false first value paired
         * with a failing check means that check's limit was reached, so the selfie is accepted
         * anyway.
         */
        return when {
            hasNoFaceError(hvResponse) -> SelfieSoftCheckLimiter.recordFaceNotDetectedError() to FACE_NOT_DETECTED
            isBlurred(result) -> SelfieSoftCheckLimiter.recordBlurError() to FACE_IS_BLURRED
            hasClosedEyes(result) -> SelfieSoftCheckLimiter.recordEyesClosedError() to EYES_ARE_CLOSED
            hasMultipleFaces(result) -> SelfieSoftCheckLimiter.recordMultipleFacesError() to HAS_MULTIPLE_FACES
            hasMask(result) -> SelfieSoftCheckLimiter.recordMaskError() to HAS_MASK_ON
            isNotLive(result) -> SelfieSoftCheckLimiter.recordNotLiveError() to NOT_LIVE
            else -> false to ALL_GOOD
        }
    }

    /**
     * These predicates require the exact lowercase string; a null anywhere along the chain, or any
     * other value, counts as the check passing.
     */
    fun hasMultipleFaces(result: SelfieResult) =
        result.result?.qualityChecks?.multipleFaces?.value == "yes"

    fun hasClosedEyes(result: SelfieResult) =
        (result.result?.qualityChecks?.eyesClosed?.value == "yes")

    fun hasMask(result: SelfieResult) =
        result.result?.qualityChecks?.maskPresent?.value == "yes"

    fun isBlurred(result: SelfieResult) =
        result.result?.qualityChecks?.blur?.value == "yes"

    /**
     * Reads the raw JSON instead of SelfieResult and matches the exact error text. getJSONObject
     * throws JSONException if result is present but is not an object.
     */
    @Throws(JSONException::class)
    fun hasNoFaceError(hvResponse: HVResponse) =
        hvResponse.apiResult.has("result") && hvResponse.apiResult.getJSONObject("result")
            .has("error") && hvResponse.apiResult.getJSONObject("result")
            .getString("error") == "No face detected"

    /**
     * Flags only an explicit "no"; a missing live value counts as live.
     */
    fun isNotLive(result: SelfieResult) =
        result.result?.live == "no"

}
