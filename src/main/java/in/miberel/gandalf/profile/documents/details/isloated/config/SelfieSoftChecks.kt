/*
 * Lists the selfie quality outcomes, each carrying the heading and sub-heading text shown for it.
 * evaluateSelfieChecks returns one of them alongside its reject flag, with ALL_GOOD when no check
 * fails. The constants are declared in the same order in which evaluateSelfieChecks tries the
 * checks.
 */
package `in`.miberel.gandalf.profile.documents.details.isloated.config

enum class SelfieSoftChecks(val heading:String,val subHeading:String) {

    FACE_NOT_DETECTED(
        "Face not detected", "The uploaded selfie does not contain a face. " +
                "Kindly re-upload the selfie with right SOPs"
    ),

    FACE_IS_BLURRED(
        "Selfie is blurred", "The uploaded selfie is blurred. " +
                "Kindly re-upload the image", ),

    EYES_ARE_CLOSED(
        "Eyes closed", "The uploaded selfie has the eyes closed. " +
                "Kindly re-upload the selfie with eyes open and right SOPs"
    ),

    HAS_MULTIPLE_FACES(
        "Multiple faces detected", "The uploaded selfie contains multiple faces. " +
                "Kindly re-upload the selfie with right SOPs"
    ),

    HAS_MASK_ON(
        "Mask detected", "The uploaded image has mask. " +
                "Kindly re-upload the selfie"
    ),

    NOT_LIVE("Selfie is incorrect",
        "The uploaded selfie does not look like a live image. " +
                "Kindly keep your camera stable and reupload the image.", ),

    ALL_GOOD(
        "All Good", "Selfie is Accepted."
    )
}
