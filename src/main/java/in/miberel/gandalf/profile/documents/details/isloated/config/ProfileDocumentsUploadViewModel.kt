/*
 * Uploads profile documents and selfies as multipart forms and reports each outcome through two
 * observable results, one for documents and one for selfies. For a document,
 * uploadDocumentToServer compresses the image, tries to fetch the current location, builds the
 * form parts in buildDocumentUploadParts and sends them in uploadSelectedDocument. A failed
 * document upload goes through handleUploadFailure, then handleError, and ends in emitError or
 * parseOnBoardingResult. Selfies skip compression and location, and their success result depends
 * on the soft-check pair passed in by the caller.
 */
package `in`.miberel.gandalf.profile.documents.details.isloated.config

import android.app.Application
import android.location.Location
import androidx.annotation.Keep
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import com.miberel.network.authentication.enums.APIStatusCodes
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.size
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.location.api.getLocation
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ProfileDocumentsUploadViewModel(val applicationContext: Application) :
  AndroidViewModel(applicationContext) {

  /**
   * Only this class writes to this event; the screen reads it through documentResult. The selfie
   * flow uses its own separate event.
   */
  private val _documentResult = com.microsoft.clarity.an.SingleLiveEvent<OnBoardingPushStatusResult>()
  val documentResult: LiveData<OnBoardingPushStatusResult>
    get() = _documentResult
  private val _selfieResult = com.microsoft.clarity.an.SingleLiveEvent<OnBoardingPushStatusResult>()
  val selfieResult: LiveData<OnBoardingPushStatusResult>
    get() = _selfieResult

  /**
   * Asks Compressor to shrink the image toward the limit from getMaxDocumentUploadSize and returns
   * the resulting file, so the caller keeps the original as well.
   */
  private suspend fun getCompressedFile(actualFile: File): File {
    return Compressor.compress(applicationContext, actualFile) {
      size(ProfileBelrabexConfigurations.getMaxDocumentUploadSize())
    }
  }

  /**
   * The form holds only a fixed document_type field and the image, with no location, source or
   * compression fields.
   */
  private fun buildSelfieRequestParts(file: File): List<MultipartBody.Part> {
    val fileReqBody = file.asRequestBody("image/*".toMediaTypeOrNull())
    val builder = MultipartBody.Builder()
    builder.setType(MultipartBody.FORM)
    builder.addFormDataPart("document_type", "16")
    val fileName = file.name
    builder.addFormDataPart(
      "file",
      fileName,
      fileReqBody
    )
    return builder.build().parts
  }

  /**
   * Error codes matched by Kg.HttpErrorCodes.b go straight to the error state and skip the bad-request body
   * parsing.
   */
  private fun handleUploadFailure(
    result: Result.Error,
    documentType: Int,
    imageSource: String?
  ) {
    if (com.microsoft.clarity.Kg.HttpErrorCodes.b(result.errorCode))
      emitError(
        documentType,
        result
      )
    else
      handleError(
        result,
        documentType,
        imageSource
      )
  }

  /**
   * Only a 400 response is expected to carry a body that can be parsed. Every other code goes
   * straight to emitError.
   */
  private fun handleError(
    result: Result.Error,
    documentType: Int,
    imageSource: String?
  ) {
    if (result.errorCode == APIStatusCodes.BAD_REQUEST.code)
      parseOnBoardingResult(
        result,
        documentType
      )
    else
      emitError(
        documentType,
        result
      )
  }

  private fun emitError(
    documentType: Int,
    result: Result.Error
  ) {
    // The span id is added after the message in brackets, so an errorMessage of "Invalid file"
    // with xSpanId "ab12" gives "Invalid file[ab12]".
    _documentResult.value = com.microsoft.clarity.pn.g(
        documentType,
        result.errorMessage + "[" + result.xSpanId + "]"
    )
  }

  /**
   * Turns a bad-request body into an OnBoardingDocumentUploadResult. If Gson cannot parse the
   * body, it falls back to the plain error message, so the observer still gets a result.
   */
  fun parseOnBoardingResult(result: Result.Error, documentType: Int) {
    try {
      val documentUploadResult: OnBoardingDocumentUploadResult = GsonInstrumentation.fromJson(
        Gson(),
        result.data,
        OnBoardingDocumentUploadResult::class.java
      )
      _documentResult.value = com.microsoft.clarity.pn.e(documentUploadResult)
    } catch (exception: JsonParseException) {
      emitError(
        documentType,
        result
      )
    }
  }

  fun buildDocumentUploadParts(
    file: File,
    currentLocation: Location?,
    uploadDocumentType: Int,
    imageSource: String,
    compressionRate: Float,
    autoImageCrop: Boolean,
    docId: String?,
    selectedDate: String?
  ): List<MultipartBody.Part> {
    val fileReqBody = file.asRequestBody("image/*".toMediaTypeOrNull())
    return MultipartBody.Builder().apply {
      setType(MultipartBody.FORM)
      addFormDataPart(
        "source",
        imageSource
      )
      addFormDataPart(
        "isCropped",
        autoImageCrop.toString()
      )
      addFormDataPart(
        "compressionRate",
        compressionRate.toString()
      )
      addFormDataPart(
        "document_type",
        uploadDocumentType.toString()
      )
      addFormDataPart(
        "latitude",
        currentLocation?.latitude.toString()
      )
      // Longitude is added only when a location exists.
      currentLocation?.longitude?.let { addFormDataPart("longitude", it.toString()) }
      // The document_id and dob fields are added only when the value is non-null and passes
      // isNotNullOrNullString. Otherwise the server does not receive the field at all.
      docId?.takeIf { it.isNotNullOrNullString() }?.let {
        addFormDataPart(
          "document_id",
          it
        )
      }
      selectedDate?.takeIf { it.isNotNullOrNullString() }?.let {
        addFormDataPart(
          "dob",
          it
        )
      }
      // The file part is always added last, after all text fields.
      addFormDataPart(
        "file",
        file.name,
        fileReqBody
      )
    }.build().parts
  }

  fun uploadDocumentToServer(
    file: File,
    documentType: Int,
    source: String,
    isCropped: Boolean,
    docId: String?,
    dob: String?
  ) {
    // This value is set synchronously, before the coroutine starts, so observers receive it before
    // compression or any network work begins.
    _documentResult.value = com.microsoft.clarity.on.b()
    viewModelScope.launch {
      val compressedFile = getCompressedFile(file)
      // compressionRate comes from comparing the original file with the compressed one, and it is
      // sent to the server as the compressionRate form field.
      val compressionRate = com.microsoft.clarity.kf.FilePickerErrors.c(
        file,
        compressedFile
      )
      // uploadSelectedDocument assigns LiveData.value, which must be called on the main thread, so
      // the location fetch and the upload run in the Main context.
      withContext(Dispatchers.Main) {
        kotlin.runCatching {
          // Get Location for uploading document
          val fm = getLocation(
            LocationRequest2.Builder(applicationContext).build()
          )
          uploadSelectedDocument(
            compressedFile,
            documentType,
            fm.first,
            source,
            compressionRate,
            isCropped,
            docId,
            dob
          )
        }
          // Upload without location when fetching it or the upload fails
          .getOrElse {
            uploadSelectedDocument(
              compressedFile,
              documentType,
              null,
              source,
              compressionRate,
              isCropped,
              docId,
              dob
            )
          }
      }
    }
  }

  /**
   * Must be called on the main thread, because both outcome branches write _documentResult.value
   * directly.
   */
  suspend fun uploadSelectedDocument(
    file: File,
    uploadDocumentType: Int,
    currentLocation: Location?,
    imageSource: String,
    compressionRate: Float,
    autoImageCrop: Boolean,
    docId: String?,
    selectedDate: String?,
  ) {
    val requestBody =
      buildDocumentUploadParts(
        file,
        currentLocation,
        uploadDocumentType,
        imageSource,
        compressionRate,
        autoImageCrop,
        docId,
        selectedDate
      )
    when (val result: Result = enqueueRoutine {
      com.microsoft.clarity.un.ProfileDocumentsApi.d()
        .uploadImageToServer(requestBody)
    }) {
      is Result.Error -> handleUploadFailure(
        result,
        uploadDocumentType,
        imageSource
      )
      is Result.Success -> _documentResult.value = com.microsoft.clarity.pn.b()
    }
  }

  fun uploadSelfieToBackend(file: File, result: Pair<Boolean, SelfieSoftChecks>?) {
    viewModelScope.launch(Dispatchers.Main) {
      // The first value is emitted before the request, and the second replaces it once
      // enqueueRoutine returns.
      _selfieResult.value = com.microsoft.clarity.rn.g()
      _selfieResult.value =
        when (val backendResult = enqueueRoutine {
          com.microsoft.clarity.un.ProfileDocumentsApi.d().uploadSelfieToServer(buildSelfieRequestParts(file))
        }) {
          is Result.Error -> com.microsoft.clarity.rn.d(
            backendResult.errorMessage ?: "Selfie upload failed, please try again later..."
          )
          is Result.Success -> if (result?.first == true && result.second != SelfieSoftChecks.ALL_GOOD) {
            // This branch is taken only when the caller's pair has first set to true and a soft
            // check other than ALL_GOOD. In every other case, including a null pair, the next
            // branch is used.
            com.microsoft.clarity.rn.f((result.second))
          } else {
            // A missing soft-check result is treated as a passed check with nothing flagged.
            com.microsoft.clarity.rn.b(result ?: Pair(false, SelfieSoftChecks.ALL_GOOD))
          }
        }
    }
  }

  @Keep
  data class SelfieURLResult(@SerializedName("image_presigned_url") val selfieLocation: String)
}
