/*
 * Drives the onboarding upload of document images and selfies, and the verification and activation
 * requests that follow, reporting each stage to observers through three event streams. A document
 * upload can compress the file on the calling coroutine first. It then switches to the IO
 * dispatcher, asks for a location, builds a multipart form and sends it. A failed upload is routed
 * by its HTTP code into a rejection, conflict or generic failure event. Verification is a chain: a
 * successful verification request posts an accepted event and then launches the activation
 * request. Of the public mutable fields, only reclaimFlow is read here, at upload time, and
 * reclaimSubmitted fires after an accepted reclaim upload.
 */
package `in`.miberel.gandalf.features.supply.authentication.verification.config

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import com.miberel.network.authentication.enums.APIStatusCodes
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.size
import `in`.miberel.gandalf.features.supply.authentication.models.OnBoardingDocumentUploadResult
import `in`.miberel.gandalf.features.supply.authentication.verification.upload.document.structure.DuplicateClassServerResponse
import `in`.miberel.gandalf.features.supply.profile.model.DocumentVerificationRequestRejected
import `in`.miberel.gandalf.features.supply.profile.model.SelfieURLResult
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.location.api.getLocation
import `in`.miberel.gandalf.utils.extensions.toJsonRequestBody
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import timber.log.Timber

/**
 * Uses the Application it was built with for both the location request and the compressor, and
 * keeps no per-upload state beyond the fields below.
 */
@SuppressLint("StaticFieldLeak")
class OnBoardingDocumentsUploadViewModel(val applicationContext: Application) :
    AndroidViewModel(applicationContext) {

    // Keep track of last selected image
    var selectedFile: File? = null

    // Events
    private val _documentEvents = com.microsoft.clarity.an.SingleLiveEvent<Any>()
    /**
     * Every stage of uploadDocumentToServer is posted here with postValue: started, then accepted,
     * rejected, held by another account, or failed. postValue lets the IO-dispatcher code post
     * directly.
     */
    val documentEvents: LiveData<Any>
        get() = _documentEvents

    /**
     * The verification chain posts in-progress first. Then it posts either accepted followed by
     * the activation outcome, or a rejection or failure from the verification request itself.
     */
    private val _verificationEvents = com.microsoft.clarity.an.SingleLiveEvent<Any>()
    val verificationEvents: LiveData<Any>
        get() = _verificationEvents

    /**
     * Selfie events are start, failure, soft-check failure and uploaded, all posted from the IO
     * dispatcher.
     */
    private val _selfieEvents = com.microsoft.clarity.an.SingleLiveEvent<Any>()
    val selfieEvents: LiveData<Any>
        get() = _selfieEvents

    // Reclaim flow
    var reclaimFlow = false

    /**
     * Set to true only after a document upload in the reclaim flow is accepted; nothing in this
     * class sets it back to false.
     */
    val reclaimSubmitted = MutableLiveData<Boolean>()

    var uploadSource = ""

    /**
     * Returns the file to send and its compression rate. With compress false, the original file
     * passes through with rate 0f, and that value is still sent as the compressionRate form field.
     */
    private suspend fun compressOrPass(file: File, compress: Boolean): Pair<File, Float> {
        return if (compress) {
            getCompressedFile(file)
        } else {
            Pair(file, 0f)
        }
    }

    // EXTENSIONS
    private fun OnBoardingDocumentUploadResult.getFirstRejectionReason(): String {
        // Only the first of the backend's rejection reasons is used, and only as the analytics
        // message. An empty list gives a fixed text, so the event always carries a message.
        return if (this.rejectionReasons.isNotEmpty()) {
            this.rejectionReasons[0]
        } else "No Reason supplied from backend!"
    }

    // DOCUMENT UPLOAD SECTION
    private fun buildDocumentParts(
        file: File,
        location: Location?,
        documentType: Int,
        reclaimRider: Boolean,
        source: String,
        compressionRate: Float,
        isCropped: Boolean?
    ): List<MultipartBody.Part> {
        // The whole file becomes the part body under a wildcard image type, so no specific image
        // subtype is declared.
        val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        // A null isCropped is sent as the text "null", because Kotlin's toString on a null
        // Boolean? gives that string.
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "isCropped",
                isCropped.toString()
            )
            .addFormDataPart(
                "compressionRate",
                compressionRate.toString()
            )
            .addFormDataPart("source", source)
            .addFormDataPart("document_type", documentType.toString())
            .addFormDataPart("reclaim_rider", reclaimRider.toString())
            .addFormDataPart("latitude", "${location?.latitude}")
            .apply {
                // The longitude field is added only when a location was obtained.
                location?.let {
                    addFormDataPart("longitude", "${location.longitude}")
                }
            }
            .addFormDataPart("file", file.name, requestBody)

        // Only the parts are returned, not the built body, because the upload API call takes the
        // list of parts.
        return builder.build().parts
    }

    private fun buildSelfieParts(file: File): List<MultipartBody.Part> {
        val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        // The selfie form carries a fixed document type and the file. It has no location, source,
        // crop or compression fields.
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("document_type", "16")
            .addFormDataPart("file", file.name, requestBody)

        return builder.build().parts
    }

    private fun handleUploadError(error: Result.Error<*>, documentType: Int, source: String) {
        // When the check on the error code returns true, the error goes straight to a generic
        // failure event. Otherwise handleErrorByCode chooses between rejection, conflict and
        // generic handling.
        if (com.microsoft.clarity.Kg.HttpErrorCodes.b(error.errorCode)) {
            postUploadError(documentType, error)
        } else {
            handleErrorByCode(error, documentType, source)
        }
    }

    private fun postUploadError(documentType: Int, error: Result.Error<*>) {
        // The message carries the span id in brackets, so errorMessage "Timeout" with span id "42"
        // gives "Timeout[42]".
        _documentEvents.postValue(
            com.microsoft.clarity.Rl.DocumentUploadFailed(
                documentType, "${error.errorMessage}[${error.xSpanId}]"
            )
        )
    }

    /**
     * Posts in-progress before calling the backend. On success, startActivation runs with the same
     * vehicle id; on error, handleActivationError runs and no activation is attempted.
     */
    fun requestDocumentVerification(selectedVehicleId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                _verificationEvents.postValue(com.microsoft.clarity.Ol.VerificationInProgress())
                val res = enqueueRoutine {
                    com.microsoft.clarity.Tm.f.a.o().requestDocumentVerification()
                }
                when (res) {
                    is Result.Error<*> -> {
                        handleActivationError(res)
                    }

                    is Result.Success<*> -> {
                        startActivation(selectedVehicleId)
                    }
                }
            }
        }
    }

    /**
     * This is the second step of the chain, reached only through startActivation after the
     * verification request succeeds. The body holds only vehicle_type.
     */
    private fun requestActivation(selectedVehicleId: Int) {
        val body = buildVehicleTypeBody(selectedVehicleId)

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val res = enqueueRoutine {
                    com.microsoft.clarity.Tm.f.a.o().requestForActivation(body)
                }
                when (res) {
                    is Result.Error<*> -> {
                        _verificationEvents.postValue(
                            com.microsoft.clarity.Ol.VerificationFailed(
                                res.errorMessage + res.xSpanId
                            )
                        )
                    }

                    is Result.Success<*> -> {
                        // Activation success ends the verification chain.
                        _verificationEvents.postValue(com.microsoft.clarity.Ol.ActivationSucceeded())
                    }
                }
            }
        }
    }

    /**
     * The analytics event and DocumentUploadStarted are posted synchronously, before any coroutine
     * work, so observers see the start before compression or the network call begins.
     */
    @SuppressLint("MissingPermission")
    fun uploadDocumentToServer(
        file: File,
        documentType: Int,
        source: String,
        compress: Boolean,
        isCropped: Boolean?
    ) {
        analytics.Analytics.logEvent("DOC_IMG_UPLOAD", mapOf("source" to source, "documentType" to documentType))
        // Try compressing the images here using the compressor module
        _documentEvents.postValue(com.microsoft.clarity.Ql.DocumentUploadStarted())

        viewModelScope.launch {
            // Compression is awaited before the IO block runs, so the upload always sends the file
            // and rate returned here.
            val (compressedFile, compressionRate) = compressOrPass(file, compress)


            withContext(Dispatchers.IO) {
                val compressed = compressedFile
                try {
                    // Location is best effort. Any Throwable thrown inside this try block leads to
                    // uploadSelectedDocument being called with a null location, which leaves
                    // longitude out of the form.
                    val location =
                        LocationRequest2.from(applicationContext).getLocation().first
                    uploadSelectedDocument(
                        compressed,
                        documentType,
                        location,
                        source,
                        reclaimFlow,
                        compressionRate,
                        isCropped
                    )
                } catch (e: Throwable) {
                    uploadSelectedDocument(
                        compressed,
                        documentType,
                        null,
                        source,
                        reclaimFlow,
                        compressionRate,
                        isCropped
                    )
                }
            }
        }
    }

    /**
     * Runs inside the IO block of uploadDocumentToServer. An error is handed to handleUploadError
     * and ends the call. On success it logs analytics and posts DocumentUploadAccepted, and a
     * reclaim upload also sets reclaimSubmitted and logs a reclaim event.
     */
    private suspend fun uploadSelectedDocument(
        file: File,
        documentType: Int,
        location: Location?,
        source: String,
        reclaimRider: Boolean,
        compressionRate: Float,
        isCropped: Boolean?
    ) {
        val requestBody = buildDocumentParts(
            file,
            location,
            documentType,
            reclaimRider,
            source,
            compressionRate,
            isCropped
        )
        val res = enqueueRoutine {
            com.microsoft.clarity.Tm.f.a.o().uploadImageToServer(requestBody)
        }
        when (res) {
            is Result.Error<*> -> {
                handleUploadError(res, documentType, source)
                return
            }

            is Result.Success<*> -> {
                analytics.Analytics.logEvent(
                    "DOC_IMG_UPLOAD_ACCEPT",
                    mapOf("documentType" to documentType, "source" to source)
                )
                _documentEvents.postValue(com.microsoft.clarity.Rl.DocumentUploadAccepted())
                // reclaimRider is the value of reclaimFlow read when the IO block made this call,
                // not when the upload was requested.
                if (reclaimRider) {
                    reclaimSubmitted.postValue(true)
                    analytics.Analytics.logEvent("ONBOARDING_RECLAIM_DOC_SUBMITTED")
                }

            }
        }
    }

    /**
     * result's first flag turns soft-check reporting on, and its second value is the check
     * outcome. For example, (true, an outcome other than ALL_GOOD) posts SelfieSoftCheckFailed
     * after a successful upload, while (false, any outcome) posts SelfieUploaded with that pair. A
     * null result is reported as (false, ALL_GOOD).
     */
    fun uploadSelfieToBackend(
        file: File,
        result: Pair<Boolean, SelfieSoftChecks>?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _selfieEvents.postValue(com.microsoft.clarity.Tl.SelfieUploadStarted())
            val res = enqueueRoutine {
                com.microsoft.clarity.Tm.f.a.o().uploadSelfieToServer(buildSelfieParts(file))
            }
            when (res) {
                is Result.Error<*> -> {
                    // A missing server message is replaced by a fixed retry text, so the failure
                    // event always has a message.
                    _selfieEvents.postValue(
                        com.microsoft.clarity.Tl.SelfieUploadFailed(
                            res.errorMessage ?: "Selfie upload failed, please try again later..."
                        )
                    )
                }
                is Result.Success<*> -> {
                    if (result != null && result.first && result.second != SelfieSoftChecks.ALL_GOOD) {
                        _selfieEvents.postValue(com.microsoft.clarity.Tl.SelfieSoftCheckFailed(result.second))
                        // The analytics event casts the response data to SelfieURLResult to log
                        // its selfieLocation, and it logs the outcome by its enum name.
                        analytics.Analytics.logEvent(
                            "INCORRECT_SELFIE_DETECTED",
                            mapOf(
                                "location" to (res.data as SelfieURLResult).selfieLocation,
                                "reason" to result.second.name
                            )
                        )
                    } else {
                        _selfieEvents.postValue(
                            com.microsoft.clarity.Tl.SelfieUploaded(result ?: Pair(false, SelfieSoftChecks.ALL_GOOD))
                        )
                    }
                }
            }
        }
    }

    private fun handleConflictError(
        error: Result.Error<*>,
        documentType: Int,
        source: String
    ) {
        try {
            // A 409 body is parsed as DuplicateClassServerResponse, and its existingDetails are
            // posted so observers can show who already holds the document. A JsonParseException
            // falls back to the generic failure event.
            val serverResponse = Gson()
                .fromJson(
                    error.data,
                    DuplicateClassServerResponse::class.java
                )
            _documentEvents.postValue(com.microsoft.clarity.Rl.DocumentHeldByAnotherAccount(serverResponse.existingDetails))
            analytics.Analytics.logEvent(
                "DOC_IMG_ACCEPT_ERR",
                mapOf(
                    "documentType" to documentType,
                    "source" to source,
                    "message" to serverResponse.message
                )
            )
        } catch (e: JsonParseException) {
            // Couldn't parse error, pass it down as normal internal server error
            postUploadError(documentType, error)
        }
    }

    private fun handleErrorByCode(
        error: Result.Error<*>,
        documentType: Int,
        source: String
    ) {
        // Handle API error codes
        // Server 409 could be because document of same type was already uploaded
        // If so, then existing details would be present
        when (error.errorCode) {
            // 400 means the server rejected the image, and the body is parsed for its rejection
            // reasons.
            APIStatusCodes.BAD_REQUEST.code -> {
                handleBadRequest(error, documentType, source)
            }
            // 409 means the document may already be held, and the body is parsed for the existing
            // details.
            APIStatusCodes.CONFLICT_409.code -> {
                handleConflictError(error, documentType, source)
            }

            else -> {
                // Generic server error
                postUploadError(documentType, error)
            }
        }
    }

    /**
     * The parsed OnBoardingDocumentUploadResult is posted whole in DocumentUploadRejected, while
     * analytics records only its first rejection reason.
     */
    private fun handleBadRequest(
        error: Result.Error<*>,
        documentType: Int,
        source: String
    ) {
        // Handle only when error can be parsed as OnboardingDocumentUploadResult
        try {
            // 400 comes with rejection_reason so we try to parse the rejection reason
            val response =
                Gson().fromJson(error.data, OnBoardingDocumentUploadResult::class.java)
            _documentEvents.postValue(com.microsoft.clarity.Rl.DocumentUploadRejected(response))
            analytics.Analytics.logEvent(
                "DOC_IMG_ACCEPT_ERR",
                mapOf(
                    "documentType" to documentType,
                    "source" to source,
                    "message" to response.getFirstRejectionReason()
                )
            )
        } catch (e: JsonParseException) {
            postUploadError(documentType, error)
        }
    }

    // DOCUMENT REQUEST SECTION

    private fun startActivation(selectedVehicleId: Int) {
        // Accepted is posted before activation is launched, so observers see accepted first and
        // then the activation result. requestActivation launches its own coroutine, so this method
        // returns at once.
        _verificationEvents.postValue(com.microsoft.clarity.Ol.VerificationAccepted())
        requestActivation(selectedVehicleId)
    }

    /**
     * Post errors if any during onboarding request for verification operation.
     */
    private fun handleActivationError(error: Result.Error<*>) {
        // Based on the error code, return different errors
        if (error.errorCode == APIStatusCodes.BAD_REQUEST.code) {
            // Try to parse data field into a DocumentVerificationRequestRejected because that's what
            // the backend returns for errorCode = 400
            try {
                // A 400 body parsed as DocumentVerificationRequestRejected is posted as a
                // rejection. If parsing fails, the event is a plain failure; for example, message
                // "Bad" with span id "7" gives "Bad [7]".
                val res = Gson().fromJson(error.data, DocumentVerificationRequestRejected::class.java)
                _verificationEvents.postValue(com.microsoft.clarity.Ol.VerificationRejected(res))
            } catch (e: JsonParseException) {
                _verificationEvents.postValue(
                    com.microsoft.clarity.Ol.VerificationFailed(error.errorMessage + " [${error.xSpanId}]")
                )
            }
        } else {
            // post non 400 errors
            _verificationEvents.postValue(
                com.microsoft.clarity.Ol.VerificationFailed(error.errorMessage + " [${error.xSpanId}]")
            )
        }
    }

    private suspend fun getCompressedFile(file: File): Pair<File, Float> {
        // The compressor is limited to the configured maximum size, and the result is a new file;
        // the original is left in place.
        val compressedFile =
            Compressor.compress(applicationContext, file) {
                // The size cap comes from BelrabexConfigurations.maxDocumentUploadSize.
                size(BelrabexConfigurations.maxDocumentUploadSize)
            }

        // The rate is the value FilePickerErrors.c returns for the original and compressed files.
        // It is logged under the compression tag and returned together with the new file.
        val compressionRate =
            com.microsoft.clarity.kf.FilePickerErrors.c(file, compressedFile)

        Timber.tag("compression").d("Compressed: $compressionRate")
        return Pair(compressedFile, compressionRate)
    }

    /**
     * Builds a JSON body with only vehicle_type field
     */
    private fun buildVehicleTypeBody(vehicleType: Int?): RequestBody {
        // A vehicle type of 3 gives {"vehicle_type":3}. With org.json, putting null removes the
        // key, so a null type would give an empty object.
        return JSONObject().also { it.put("vehicle_type", vehicleType) }.toJsonRequestBody()
    }
}
