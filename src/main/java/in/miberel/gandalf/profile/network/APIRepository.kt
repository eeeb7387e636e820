/*
 * Retrofit interface for a rider's profile documents: it reads the document list, uploads document
 * images and a selfie as multipart parts, updates a document id, triggers activation and loads
 * model and colour options. Each annotation holds a full URL, so Retrofit uses it as given instead
 * of joining it to a base URL. Methods that return Call do nothing until the caller executes or
 * enqueues them. Suspend methods must run in a coroutine and throw when the request fails.
 */
package `in`.miberel.gandalf.profile.network

import `in`.miberel.gandalf.features.supply.profile.model.structure.DocumentsInformationResponse
import `in`.miberel.gandalf.features.supply.profile.model.structure.VehicleModelColorResponse
import `in`.miberel.gandalf.features.supply.profile.model.structures.UniqueDocument
import `in`.miberel.gandalf.features.supply.profile.model.SelfieURLResult
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface APIRepository {
    /**
     * Same endpoint as getProfileInformation, exposed as a Call for callers outside coroutines.
     */
    @GET("https://api.example/app/v1/profile-section-rider-docs/")
    fun getProfileRiderDocuments(): Call<DocumentsInformationResponse>

    @GET("https://api.example/app/v1/profile-section-rider-docs/")
    suspend fun getProfileInformation(): DocumentsInformationResponse

    // Uploads new document images
    @Multipart
    @POST("https://api.example/app/v1/profile-section-rider-docs/")
    suspend fun uploadImageToServer(@Part requestBody: List<MultipartBody.Part>)


    /**
     * The response body is parsed into SelfieURLResult.
     */
    @Multipart
    @POST("https://api.example/app/v5/upload-selfie/")
    suspend fun uploadSelfieToServer(@Part requestBody: List<MultipartBody.Part>): SelfieURLResult

    /**
     * No body is sent and no result is parsed.
     */
    @POST("https://api.example/app/v1/trigger-rfa-profile-section/")
    suspend fun requestActivation()

    @PUT("https://api.example/app/v1/update-rider-document-id/")
    fun onlyUploadDocumentId(@Body documentParam: RequestBody): Call<UniqueDocument>

    @GET("https://api.example/app/v1/get-model-color-options/")
    suspend fun getModelColorOptions(@Query("make_id") makeId: Int?): VehicleModelColorResponse
}
