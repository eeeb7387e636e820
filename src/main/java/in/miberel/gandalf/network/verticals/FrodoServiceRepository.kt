/*
 * Declares the app's HTTP endpoints as a Retrofit interface: a Retrofit instance generates the
 * implementation, and each method builds one request from its annotations and arguments. Most
 * methods carry an absolute URL that overrides the instance's base URL. A few use a relative path
 * that is resolved against that base, and some take the whole target URL as an @Url argument.
 * Suspend methods run inside a coroutine and return the converted body, throwing on a non-2xx
 * status unless they return Response. Non-suspend methods return a Call that sends nothing until
 * it is executed or enqueued, and several endpoints are declared in both styles so coroutine and
 * callback code can reach the same path.
 */
package `in`.miberel.gandalf.network.verticals

import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.common.gurukul.chapter.models.ChapterDetailData
import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.GurukulData
import `in`.miberel.gandalf.features.common.gurukul.quiz.models.QuizResultData
import `in`.miberel.gandalf.features.common.help.issues.data.IssueResultData
import `in`.miberel.gandalf.features.common.help.models.IssueCategories
import `in`.miberel.gandalf.features.common.help.models.IssueCategoryDetailsResponse
import `in`.miberel.gandalf.features.common.help.ticket_detail.ReopenData
import `in`.miberel.gandalf.features.common.help.tickets.TicketListData
import `in`.miberel.gandalf.features.common.home_v3.models.HomeWidgetsSupplyData
import `in`.miberel.gandalf.features.common.home_v3.models.OffDutyRequestData
import `in`.miberel.gandalf.features.common.home_v3.models.OnDutyResponseData
import `in`.miberel.gandalf.features.common.home_v3.models.RiderDetailsData
import `in`.miberel.gandalf.features.common.home_v3.models.RiderUpdateData
import `in`.miberel.gandalf.features.common.home_v3.models.SelfieSessionData
import `in`.miberel.gandalf.features.common.home_v3.workers.models.OnDutyDataFromServer
import `in`.miberel.gandalf.features.common.info_alerts.models.AnnouncementLikeRequest
import `in`.miberel.gandalf.features.common.info_alerts.models.AnnouncementsResponseData
import `in`.miberel.gandalf.features.common.orderhistory.models.OrderHistoryResponse
import `in`.miberel.gandalf.features.common.payout.current_payout.models.PastPenaltiesResponse
import `in`.miberel.gandalf.features.common.payout.models.ProfileData
import `in`.miberel.gandalf.features.common.payout.models.RiderDocument
import `in`.miberel.gandalf.features.common.payout.models.WhatsappOptInReq
import `in`.miberel.gandalf.features.common.slots.models.CancelledSlotData
import `in`.miberel.gandalf.features.common.slots.models.MultipleSlotResponse
import `in`.miberel.gandalf.features.common.slots.models.MyBookedSlotAggregateResponse
import `in`.miberel.gandalf.features.common.slots.models.ReportingLocationDetailsForDeeplink
import `in`.miberel.gandalf.features.common.slots.models.SlotAggregateDataResponse
import `in`.miberel.gandalf.features.common.slots.models.SlotOptionsInfo
import `in`.miberel.gandalf.features.common.slots.models.SlotVerticalDetailsData
import `in`.miberel.gandalf.features.hyperlocal.models.BreakInfo
import `in`.miberel.gandalf.features.hyperlocal.training.order.data.structure.TrainingOrderCreationResponse
import `in`.miberel.gandalf.features.hyperlocal.training.order.data.training.TrainingOrderEligibility
import `in`.miberel.gandalf.features.supply.authentication.documents.models.VerifyDocResponseResult
import `in`.miberel.gandalf.features.supply.authentication.models.CarousalImagesData
import `in`.miberel.gandalf.features.supply.authentication.models.DemandAreaAggregateData
import `in`.miberel.gandalf.features.supply.authentication.models.LeadCityResponseData
import `in`.miberel.gandalf.features.supply.authentication.models.OnboardingPolicyData
import `in`.miberel.gandalf.features.supply.authentication.models.OnboardingStatusData
import `in`.miberel.gandalf.features.supply.authentication.models.RiderLoginData
import `in`.miberel.gandalf.features.supply.authentication.models.RiderMobileVerificationData
import `in`.miberel.gandalf.features.supply.authentication.models.RiderOnboardingData
import `in`.miberel.gandalf.features.supply.infinity.models.InfinityDataResponse
import `in`.miberel.gandalf.features.supply.inventory.api.scan.ScanAWBResponse
import `in`.miberel.gandalf.features.supply.profile.aadhaarVerification.AadhaarResponseData
import `in`.miberel.gandalf.features.supply.profile.bank.BankIfscData
import `in`.miberel.gandalf.features.supply.profile.bank.models.BankInfo
import `in`.miberel.gandalf.features.supply.profile.model.DocumentVerificationRequestResponse
import `in`.miberel.gandalf.features.supply.profile.model.SelfieURLResult
import `in`.miberel.gandalf.features.supply.profile.model.structure.DocumentsInformationResponse
import `in`.miberel.gandalf.features.supply.profile.model.structures.UniqueDocument
import `in`.miberel.gandalf.features.supply.referral.models.BannerData
import `in`.miberel.gandalf.features.supply.referral.models.CreateReferralData
import `in`.miberel.gandalf.features.supply.referral.models.ReferralData
import `in`.miberel.gandalf.features.supply.referral.models.ReferralStatusEventListResponse
import `in`.miberel.gandalf.features.supply.referral.models.ReferralSummaryData
import `in`.miberel.gandalf.features.supply.referral.models.ShortUrlRequest
import `in`.miberel.gandalf.features.supply.referral.models.ShortUrlResponse
import `in`.miberel.gandalf.features.supply.termsAndConditions.TncSummaryData
import `in`.miberel.gandalf.workmanager.uploads.models.PreSignedImageResponseData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Holds no state and no default methods. Retrofit checks each method's annotations when that
 * method is first invoked, so a member without an HTTP method annotation, or with an unannotated
 * parameter, fails at that call rather than at compile time.
 */
interface FrodoServiceRepository {

    /**
     * Coroutine form of logout. The RequestBody is sent unchanged, so its content type and
     * encoding are fixed by the caller that builds it, and the reply is converted into
     * ResponseBean.
     */
    @PUT("https://core-service.example/app/v1/logout/")
    suspend fun asyncLogoutWithReason(@Body params: RequestBody):
            CommonNetworkClasses.ResponseBean

    /**
     * Same PUT path as the suspend overload above, returned as a Call so code outside a coroutine
     * can run it with execute() or enqueue(); no request goes out until one of those is called.
     */
    @PUT("https://core-service.example/app/v1/logout/")
    fun asyncLogoutWithReason(@Body params: RequestBody?): Call<CommonNetworkClasses.ResponseBean>

    /**
     * Sends a GET with no query or body; the converter maps the reply into the nested
     * RiderInventoryData type.
     */
    @GET("https://core-service.example/app/v1/list-rider-inventory/")
    suspend fun getInventoryDataAsync(): CommonNetworkClasses.RiderInventoryData

    /**
     * Path values are URL-encoded and substituted by name, so riderId 42 and ticketId 7 give
     * .../v1/42/tickets/7/. rateTicket below sends a PUT to the same path, so the server can only
     * tell the two apart by the body, and fetchTicket reads that path with GET.
     */
    @PUT("https://core-service.example/app/v1/{rider_id}/tickets/{ticket_id}/")
    fun reopenTicket(
        @Path(
            "rider_id"
        ) riderId: Int, @Path(
            "ticket_id"
        ) ticketId: Int, @Body ticketParam: RequestBody?
    ): Call<ReopenData?>?

    @PUT("https://core-service.example/app/v1/{rider_id}/tickets/{ticket_id}/")
    suspend fun rateTicket(
        @Path(
            "rider_id"
        ) riderId: Int, @Path(
            "ticket_id"
        ) ticketId: Int, @Body ticketParam: RequestBody?
    ): ReopenData?


    @POST("https://core-service.example/app/v4/slots/book/")
    suspend fun bookAvailableSlots(@Body params: RequestBody): MultipleSlotResponse

    /**
     * Fetches with PUT rather than GET, which lets the filter criteria travel in a request body;
     * the reply is the slot aggregate.
     */
    @PUT("https://core-service.example/app/v4/slots/available/")
    suspend fun fetchAvailableSlots(@Body params: RequestBody): SlotAggregateDataResponse


    // v4
    @POST("https://core-service.example/app/v1/reporting_location/slots/")
    suspend fun fetchReportingLocationDetails(@Body params: RequestBody): ReportingLocationDetailsForDeeplink

    /**
     * Posts the caller-built body and only returns the shared ResponseBean acknowledgement.
     */
    @POST("https://core-service.example/app/v4/slots/interested/")
    suspend fun markInterestInSlotVertical(@Body params: RequestBody): CommonNetworkClasses.ResponseBean

    /**
     * Like fetchAvailableSlots, this reads data through a PUT so that the criteria can be sent as
     * a body.
     */
    @PUT("https://core-service.example/app/v4/slots/booked/")
    suspend fun fetchMyBookedSlots(@Body params: RequestBody): MyBookedSlotAggregateResponse

    @GET("https://core-service.example/app/v4/slots/options/")
    suspend fun fetchSlotOptions(): SlotOptionsInfo


    // v2
    @GET("https://core-service.example/app/v2/rider-training/get-assigned-trainings/")
    suspend fun fetchChapterList(): GurukulData

    /**
     * Same GET as fetchChapterList, returned as a Call for non-coroutine callers; both parse the
     * reply into GurukulData.
     */
    @GET("https://core-service.example/app/v2/rider-training/get-assigned-trainings/")
    fun fetchChapterListEnqueue(): Call<GurukulData>

    /**
     * Posts one attempt body; the reply is converted into QuizResultData only once the Call is
     * executed or enqueued.
     */
    @POST("https://core-service.example/app/v2/rider-training/log-training-attempt/")
    fun uploadAnswerForResult(@Body body: RequestBody?): Call<QuizResultData>

    /**
     * Reads a chapter with POST so the chapter selection travels in the body rather than in the
     * URL.
     */
    @POST("https://core-service.example/app/v2/rider-training/chapter/")
    fun fetchChapterDetail(@Body body: RequestBody?): Call<ChapterDetailData>

    @GET("https://core-service.example/app/v2/referral/summary/")
    suspend fun fetchReferralSummary(@Query("size") resolution: String?): ReferralSummaryData


    //    Training scope training start
    @GET("https://core-service.example/app/v1/fetch_training_scope/")
    suspend fun getTrainingOrderEligibility(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): retrofit2.Response<TrainingOrderEligibility>

//    Training scope training start

    @GET("https://core-service.example/app/v5/carousal-images/")
    suspend fun getCarousalImages(): CarousalImagesData

    /**
     * The suspend call throws on a non-2xx status, so callers get ResponseBean only when the
     * request succeeds.
     */
    @POST("https://core-service.example/app/v1/moengage-activation-status/")
    suspend fun markRiderMoengageConversionComplete(@Body body: RequestBody): CommonNetworkClasses.ResponseBean

    /**
     * The parameter is named contractId but it is the whole request body, sent as the caller built
     * it; markPayoutStructureAccept below follows the same pattern.
     */
    @POST("https://core-service.example/app/v1/contract/accept/")
    fun markContractAccept(@Body contractId: RequestBody?): Call<CommonNetworkClasses.ResponseWithStatusAndMsg>

    /**
     * Returns ResponseWithStatusAndMsg rather than ResponseBean, so callers read a different
     * result type than most other accept calls in this interface.
     */
    @POST("https://core-service.example/app/v1/payout-structure/accept/")
    fun markPayoutStructureAccept(@Body contractId: RequestBody?): Call<CommonNetworkClasses.ResponseWithStatusAndMsg>

    /**
     * Takes no parameters; the terms summary arrives once the Call runs.
     */
    @GET("https://core-service.example/app/v1/terms-and-conditions/")
    fun getTncData(): Call<TncSummaryData>

    //    ----------- Referral n leads screen endpoints--------------

    @GET("https://core-service.example/app/v2/referral/banner/")
    fun getReferralBanners(@Query("size") resolution: String?): Call<ArrayList<BannerData>>

    /**
     * Posts a filter body; unlike getReferralSearchData below, the reply parses into a single
     * ReferralData instead of a list.
     */
    @POST("https://core-service.example/app/v1/referrals/")
    fun getReferredRiderDetails(@Body riderReferralParam: RequestBody?): Call<ReferralData?>?

    @POST("https://core-service.example/app/v1/referral/search/")
    fun getReferralSearchData(@Body referralSearchParam: RequestBody?): Call<ArrayList<ReferralData.ReferralDetailedData?>?>?

    @POST
    fun getShortUrlForOldReferralFrag(
        @HeaderMap headers: HashMap<String?, String?>?,
        @Url url: String?,
        @Body shortUrlRequest: ShortUrlRequest?
    ): Call<ShortUrlResponse?>?

    @POST
    suspend fun getShortUrl(
        @HeaderMap headers: Map<String, String>,
        @Url url: String, @Body request: ShortUrlRequest
    ): ShortUrlResponse

    /**
     * No return type is declared, so Retrofit discards the body. The call only signals failure by
     * throwing, either on a network error or on a non-2xx status.
     */
    @GET("https://sample-one.example/hello-world/")
    suspend fun http3SampleAPISecond()

    /**
     * Identical to http3SampleAPISecond except for the host.
     */
    @GET("https://sample-two.example/hello-world/")
    suspend fun http3SampleAPIFirst()

//    ----------- Referral n leads screen endpoints--------------


//    ------------------------ Auth Flow screen Api's -----------------------


    @POST("https://core-service.example/app/v5/onboarding-policy-accept/")
    suspend fun acceptOnboardingPolicy(@Body params: RequestBody): CommonNetworkClasses.ResponseBean

    /**
     * The onboarding token is sent as the onboardingtoken header alongside the body;
     * updateLeadPreferredCity below passes it the same way.
     */
    @POST("https://core-service.example/app/v5/register/")
    suspend fun registerNewUser(
        @Header("onboardingtoken") onboardingToken: String,
        @Body params: RequestBody
    ): RiderMobileVerificationData

    /**
     * Needs the same onboarding token header as registerNewUser; the reply is converted into
     * LeadCityResponseData.
     */
    @POST("https://core-service.example/app/v5/reporting-location/")
    suspend fun updateLeadPreferredCity(
        @Header("onboardingtoken") onboardingToken: String,
        @Body params: RequestBody
    ): LeadCityResponseData

    /**
     * Returns only the ResponseBean acknowledgement; verifyOtp is the member that returns
     * RiderLoginData.
     */
    @POST("https://core-service.example/app/v5/send-otp/")
    suspend fun sendOtp(@Body body: RequestBody): CommonNetworkClasses.ResponseBean

    /**
     * Returns RiderLoginData, the same type as the two verifyTrucaller methods below, so all three
     * login routes hand callers one model.
     */
    @POST("https://core-service.example/app/v5/verify-otp/")
    suspend fun verifyOtp(@Body params: RequestBody): RiderLoginData

    /**
     * Differs from verifyTrucallerPayload only in endpoint and in the body the caller builds.
     */
    @POST("https://core-service.example/app/v6/verify-truecaller-access-token/")
    suspend fun verifyTrucallerMissCall(@Body params: RequestBody): RiderLoginData

    /**
     * Shares its return type with verifyOtp, so code that handles a login result can serve any of
     * the three routes.
     */
    @POST("https://core-service.example/app/v6/verify-truecaller-profile/")
    suspend fun verifyTrucallerPayload(@Body params: RequestBody): RiderLoginData

    /**
     * Uses a relative path, so the request goes to this path under the base URL of the Retrofit
     * instance instead of to a fixed host.
     */
    @POST("login/ivr_otp/")
    suspend fun requestOtpViaIVR(@Body params: RequestBody): CommonNetworkClasses.ResponseBean

    /**
     * Reads status through a POST so that the lookup keys travel in the body.
     */
    @POST("https://core-service.example/app/v5/onboarding-status/")
    suspend fun getOnboardingStatus(@Body params: RequestBody): OnboardingStatusData


    /**
     * Each map entry becomes one query parameter in the map's iteration order, so mapOf("city" to
     * "x") gives ?city=x.
     */
    @GET("https://core-service.example/app/v5/city_demands/")
    suspend fun fetchDemandsByCity(@QueryMap params: Map<String, String>): DemandAreaAggregateData

    /**
     * Posts the caller-built selection body and returns the shared acknowledgement.
     */
    @POST("https://core-service.example/app/v5/onboarding-demand/")
    suspend fun updateRiderInterestedClusterDemandArea(@Body params: RequestBody): CommonNetworkClasses.ResponseBean


    /**
     * Null coordinates are omitted rather than sent empty. For example, latitude null and
     * longitude 77.6 give only ?longitude=77.6, with the Double written by toString.
     */
    @GET("https://core-service.example/app/v5/onboarding-rider-data")
    suspend fun getOnboardingData(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): RiderOnboardingData

    /**
     * A multipart POST whose parts the caller assembles and that Retrofit writes in list order.
     * The suspend return is Unit, so success means only that no exception was thrown.
     */
    @Multipart
    @POST("https://core-service.example/app/v5/onboarding-docs-upload/")
    suspend fun uploadImageToServer(@Part requestBody: List<MultipartBody.Part?>?)

    /**
     * requestId fills the path, so "abc" gives .../onboarding-rider-documents/abc/, and the reply
     * is converted into RiderDocument.
     */
    @PUT("https://core-service.example/app/v5/onboarding-rider-documents/{request_id}/")
    suspend fun updateOnboardingRiderWithDocumentId(@Path("request_id") requestId: String, @Body body: RequestBody): RiderDocument

//    ------------------------ Auth Flow screen Api's -----------------------


//    Document verification from server

    @GET("https://core-service.example/app/v5/verify-docs")
    suspend fun verifyDocsBeforeRFActivation(@Query("vehicle_type") vehicleType: Int?): VerifyDocResponseResult

//    Document verification from server

//-------------------------------------------------- Onboarding Data APIs ------------------------------------------------

    @Multipart
    @POST("https://core-service.example/app/v5/upload-selfie/")
    suspend fun uploadSelfieToServer(@Part requestBody: List<MultipartBody.Part?>?): SelfieURLResult

    @Multipart
    @POST
    fun uploadImage(@Url url: String?, @Part requestBody: List<MultipartBody.Part?>?): Call<CommonNetworkClasses.ResponseBean?>

    /**
     * Returns Response<Void>, so a non-2xx status does not throw. The caller must check
     * isSuccessful(), and the body is never converted.
     */
    @Multipart
    @POST
    suspend fun uploadImageAsyncToS3(@Url url: String, @Part requestBody: List<MultipartBody.Part>): Response<Void>

    @Multipart
    @POST("https://core-service.example/app/v1/profile/docs/")
    suspend fun uploadRiderDocumentFile(@Part requestBody: List<MultipartBody.Part>): CommonNetworkClasses.ResponseBean

    /**
     * Sends a GET to a caller-supplied URL with a Void body, so only the status code and headers
     * are usable once the Call runs.
     */
    @GET
    fun limitedConnectionUrl(@Url url: String?): retrofit2.Call<Void>?

    @PUT("https://core-service.example/app/v1/update-fcm-id/")
    suspend fun sendFCMToken(@Body body: RequestBody): CommonNetworkClasses.ResponseBean

    /**
     * Same PUT as sendFCMToken, exposed as a Call for code that is not running in a coroutine.
     */
    @PUT("https://core-service.example/app/v1/update-fcm-id/")
    fun sendFCMTokenEnqueue(@Body body: RequestBody?): Call<CommonNetworkClasses.ResponseBean>

    /**
     * Posts the caller-encoded coordinates and returns the shared acknowledgement.
     */
    @POST("https://core-service.example/app/v1/capture-location/")
    suspend fun sendLatLong(@Body params: RequestBody): CommonNetworkClasses.ResponseBean


    /**
     * Sends a PUT to whatever URL the caller passes; the reply body is discarded as Void.
     */
    @PUT
    fun sendLocationWithRetrofit(@Url url: String?,@Body locationParam:RequestBody?):retrofit2.Call<Void>

    /**
     * Reads categories through a PUT so that the filter can be carried in the body.
     */
    @PUT("https://core-service.example/app/v1/help_section_categories/")
    suspend fun getIssueCategories(@Body issueCategoriesBody: RequestBody?): IssueCategories

    @POST("https://core-service.example/app/v1/category/{issue_id}/details/")
    fun getIssueCategoryDetails(@Path("issue_id") issueId: Int, @Body issueCategoryReq: RequestBody?): Call<IssueCategoryDetailsResponse?>?



    @POST("https://core-service.example/app/v1/category/{issue_id}/details/")
    fun getIssueCategoryDetailsOrder(@Path("issue_id") issueId: Int): Call<IssueCategoryDetailsResponse?>?

    @POST("https://core-service.example/app/v1/{rider_id}/raise_issue/")
    fun raiseIssue(@Path("rider_id") riderId: Int, @Body issueParam: RequestBody?): Call<IssueResultData?>?


    @PUT("https://core-service.example/app/v1/{rider_id}/tickets/")
    fun getIssueTickets(
        @Path(
            "rider_id"
        ) riderId: Int, @Body ticketsParam: RequestBody?
    ): Call<TicketListData?>?

    @GET("https://core-service.example/app/v1/ifsc/")
    suspend fun checkIfscCode(@Query("ifsc_code") ifsc: String?): BankIfscData


    /**
     * The profile and onboarding aadhaar-otp-auth paths differ, but both parse into
     * RiderKycDetails, so callers choose the endpoint rather than the model.
     */
    @PUT("https://core-service.example/app/v2/profile/aadhaar-otp-auth/")
    fun getRiderKycStatusForProfile(@Body aadhaarUpdateParam: RequestBody?): Call<CommonNetworkClasses.RiderKycDetails?>?

    @GET("https://core-service.example/app/v2/rider-documents/")
    fun getRiderDocsEnqueue(): Call<ArrayList<RiderDocument?>?>?

    @PUT("https://core-service.example/app/v2/onboarding-data/aadhaar-otp-auth/")
    fun getRiderKycStatus(@Body aadhaarUpdateParam: RequestBody?): Call<CommonNetworkClasses.RiderKycDetails?>?

    @GET("https://core-service.example/app/v3/rider-documents/")
    fun getProfileRiderDocuments():Call<ArrayList<UniqueDocument?>?>?

    @PUT("https://core-service.example/app/v3/rider-documents/")
    fun onlyUploadDocumentId(@Body documentParam: RequestBody?): Call<UniqueDocument?>

    /**
     * Same PUT path as onlyUploadDocumentId, but converted into RiderDocument instead of
     * UniqueDocument, so one endpoint's reply is mapped into two different types.
     */
    @PUT("https://core-service.example/app/v3/rider-documents/")
    suspend fun updateRiderWithDocumentId(@Body body: RequestBody): RiderDocument

    /**
     * Onboarding counterpart of updateAadhaarFromProfile; both return AadhaarResponseData.
     */
    @PUT("https://core-service.example/app/v2/onboarding-data/aadhaar-otp/")
    fun updateAadhaar(@Body aadhaarUpdateParam: RequestBody?): Call<AadhaarResponseData?>?

    @POST("https://core-service.example/app/v3/multiple_referral/create/")
    fun sendReferralDetailsToServer(@Body riderReferralParam: RequestBody?): Call<CreateReferralData?>?

    @POST("https://core-service.example/app/v3/multiple_referral/create/")
    suspend fun sendReferralDetailsToServer(@Body riderReferralParam: RequestBody): CreateReferralData

    /**
     * Suspend GET with no parameters; the reply is converted into DocumentsInformationResponse.
     */
    @GET("https://core-service.example/app/v1/profile-section-rider-docs/")
    suspend fun getRiderDocs(): DocumentsInformationResponse

    /**
     * Profile-path variant of updateAadhaar; it shares the same return type and body style.
     */
    @PUT("https://core-service.example/app/v2/profile/aadhaar-otp/")
    fun updateAadhaarFromProfile(@Body aadhaarUpdateParam: RequestBody?): Call<AadhaarResponseData?>?

    @GET("https://core-service.example/app/v1/list-break-options/")
    fun getBreakInfo(): Call<BreakInfo?>?

    @GET("https://core-service.example/app/v2/form_16_data/")
    fun fetchForm16Data(): Call<Any?>?

    @POST("https://core-service.example/app/v1/{rider_id}/rider-break/")
    fun getSubmitBreakInfo(@Path("rider_id") rider_id: Int, @Body params: RequestBody?): Call<CommonNetworkClasses.ResponseBean?>

    /**
     * Each entry becomes a query parameter, so mapOf("a" to "1") gives ?a=1; the map type rules
     * out null keys and values.
     */
    @GET("https://core-service.example/app/v1/generate_psurl/")
    suspend fun getProfileProfileImagePreSignedUrlDataAsync(
        @QueryMap params: Map<String, String>
    ): PreSignedImageResponseData

    /**
     * riderId fills the path and the token payload goes in the body; the ValidateTokenBean reply
     * is available only after the Call is executed or enqueued.
     */
    @POST("https://core-service.example/app/v5/{rider_id}/validate_token/")
    fun validateToken(@Path("rider_id") riderId: Int,@Body validateTokenParam:RequestBody): Call<CommonNetworkClasses.ValidateTokenBean>






///////////////// Profile screen /////////////////



    @GET("https://core-service.example/app/v1/announcements/")
    suspend fun getAnnouncementsDetailsAsync(@Query("page_no") pageNumber: Int): AnnouncementsResponseData

    /**
     * The body is a model object, not a RequestBody, so the converter registered on the Retrofit
     * instance serializes it. The same holds for toggleWhatsappOptInAsync and the suspend
     * goOffDuty.
     */
    @POST("https://core-service.example/app/v1/announcement/react/")
    suspend fun reactToAnnouncementAsync(@Body params: AnnouncementLikeRequest): CommonNetworkClasses.ResponseBean

    /**
     * The converter serializes the WhatsappOptInReq object into the request body.
     */
    @POST("https://core-service.example/app/v1/whatsapp/opt-in/")
    suspend fun toggleWhatsappOptInAsync(@Body body:WhatsappOptInReq): CommonNetworkClasses.ResponseBean


    /**
     * A null monthYear omits month_year, while "x" gives ?month_year=x.
     */
    @GET("https://core-service.example/app/v1/rider-penalties/")
    suspend fun getPastPenaltiesData(@Query("month_year") monthYear: String?): PastPenaltiesResponse

    /**
     * Suspend GET with no parameters, converted into ProfileData.
     */
    @GET("https://core-service.example/app/v3/profile-and-marketing-videos/")
    suspend fun getProfileAndMarketingVideosAsync(): ProfileData

    /**
     * Both this method and updateMobileEnqueue accept a nullable RequestBody for the same POST
     * path.
     */
    @POST("https://core-service.example/app/v1/mobile-update/")
    suspend fun updateMobile(@Body mobileParams: RequestBody?): CommonNetworkClasses.ResponseBean

    /**
     * Call form of updateMobile for non-coroutine callers.
     */
    @POST("https://core-service.example/app/v1/mobile-update/")
    fun updateMobileEnqueue(@Body mobileParams: RequestBody?): Call<CommonNetworkClasses.ResponseBean>

    /**
     * verifyNewMobileOtp and verifyOldMobileOtp use separate paths but both return only
     * ResponseBean.
     */
    @POST("https://core-service.example/app/v1/verify-update-otp/")
    suspend fun verifyNewMobileOtp(@Body mobileParams: RequestBody?): CommonNetworkClasses.ResponseBean

    @POST("https://core-service.example/app/v1/verify-old-mobile-otp/")
    suspend fun verifyOldMobileOtp(@Body mobileParams: RequestBody?): CommonNetworkClasses.ResponseBean


    /**
     * riderId 42 with latitude 12.9 and a null longitude gives
     * .../v1/42/session-details/?latitude=12.9, because null coordinates are dropped.
     */
    @GET("https://core-service.example/app/v1/{rider_id}/session-details/")
    suspend fun fetchSelfEvaluationData(
        @Path("rider_id") riderId: Int, @Query("latitude") latitude: Double?, @Query(
            "longitude"
        ) longitude: Double?
    ): SelfieSessionData

    /**
     * All three query values are required. With requiredWidgets "a", latitude 12.9 and longitude
     * 77.6, the query is ?required_widgets=a&latitude=12.9&longitude=77.6, in parameter order.
     */
    @GET("https://core-service.example/app/v1/widget/homescreen/")
    suspend fun fetchHomeWidgetsForSupply(
        @Query("required_widgets")
        requiredWidgets: String,
        @Query("latitude")
        latitude: Double,
        @Query("longitude")
        longitude: Double
    ):
            HomeWidgetsSupplyData

    /**
     * type is sent as the types query parameter exactly as passed.
     */
    @GET("https://core-service.example/app/v2/notices/")
    suspend fun getInfinityData(@Query("types") type: String): InfinityDataResponse


    /**
     * Uses a host different from the other endpoints; the two date strings are sent verbatim, so
     * the caller alone decides their format.
     */
    @GET("https://history-service.example/app/v3/order_histories/")
    suspend fun requestNewHistory(
        @Query(
            "from_date"
        ) fromDate: String, @Query("till_date") tillDate: String
    ): OrderHistoryResponse


    /**
     * Parses into Any?, so the converter decides the runtime shape and callers must inspect or
     * cast the result.
     */
    @GET("https://core-service.example/app/v1/app-rate-card/")
    fun getRateCardDetails():retrofit2.Call<Any?>

    /**
     * Int and Boolean query values are written with toString, so version 120 and true give
     * ?version=120&rider_basic_info=true.
     */
    @GET("https://core-service.example/app/v1/rider-details/")
    suspend fun getRiderDetails(@Query("version") appversion:Int,@Query("rider_basic_info") getBasicInfo:Boolean): RiderDetailsData

    /**
     * Null latitude or longitude is dropped, while isJoiningBonusEnabled is always sent as true or
     * false.
     */
    @GET("https://core-service.example/app/v2/rider-updates/")
    suspend fun getRiderData(@Query("latitude") latitude: Double?,@Query("longitude") longitude:Double?,@Query("is_joining_bonus_enabled") isJoiningBonusEnabled: Boolean): RiderUpdateData

    /**
     * goOnDutyEnqueue sends the same PUT but converts the reply into OnDutyDataFromServer, so a
     * change to this response has to be reflected in both that type and OnDutyResponseData.
     */
    @PUT("https://core-service.example/app/v1/{rider_id}/session/on/")
    suspend fun goOnDuty(@Path("rider_id") riderId:Int,@Body onDutyParam: RequestBody):OnDutyResponseData

    /**
     * Call form of goOnDuty for callback code; note that it returns a different model type for the
     * same reply.
     */
    @PUT("https://core-service.example/app/v1/{rider_id}/session/on/")
    fun goOnDutyEnqueue(@Path("rider_id") riderId:Int,@Body onDutyParam: RequestBody?):Call<OnDutyDataFromServer>


    /**
     * Kotlin picks between the goOffDuty overloads by body type. An OffDutyRequestData is
     * serialized by the converter, while a RequestBody is sent as built.
     */
    @PUT("https://core-service.example/app/v1/{rider_id}/session/off/")
    suspend fun goOffDuty(@Path("rider_id") riderId: Int,@Body offDutyRequestData: OffDutyRequestData):CommonNetworkClasses.ResponseBean

    @PUT("https://core-service.example/app/v1/{rider_id}/session/off/")
    fun goOffDuty(@Path("rider_id") riderId:Int,@Body offDutyParam:RequestBody?):retrofit2.Call<CommonNetworkClasses.ResponseBean?>?

    @PUT("https://core-service.example/app/v1/{rider_id}/session/off/")
    suspend fun goOffDutyToMakeBackendConsistent(@Path("rider_id") riderId:Int):CommonNetworkClasses.ResponseBean

    /**
     * The RequestBody is nullable here; the reply parses into TrainingOrderCreationResponse once
     * the Call runs.
     */
    @PUT("https://core-service.example/app/v1/start_training/")
    fun requestTrainingOrderCreation(@Body requestBody:RequestBody?):retrofit2.Call<TrainingOrderCreationResponse?>


    /**
     * riderId fills the path; the reply maps into the nested SignedPhotoUrlData.Post_objects type.
     */
    @POST("https://core-service.example/app/v1/{rider_id}/presigned_url/")
    fun getMultipleSelfieData(@Path("rider_id") riderId:Int,@Body body : RequestBody?):Call<SignedPhotoUrlData.Post_objects?>

    /**
     * awbNumber is URL-encoded into the query, so "A B" becomes ?awb_number=A%20B.
     */
    @GET("https://core-service.example/app/v1/inventory-detail/scan")
    suspend fun scanInventory( @Query("awb_number") awbNumber:String): ScanAWBResponse

    /**
     * Reads the ticket with GET from the same path that reopenTicket and rateTicket update with
     * PUT.
     */
    @GET("https://core-service.example/app/v1/{rider_id}/tickets/{ticket_id}/")
    fun fetchTicket(@Path("rider_id") riderId:Int, @Path("ticket_id") ticketId:Int):retrofit2.Call<ReopenData?>


    /**
     * Reads policy data through a POST so the lookup values travel in the body.
     */
    @POST("https://core-service.example/app/v5/onboarding-policy-data/")
    suspend fun fetchOnboardingPolicyData(@Body params: RequestBody): OnboardingPolicyData

    /**
     * Profile bank-details path; uploadBankDetails below posts to a separate register/ path, and
     * fetchBankDetails reads this path back with GET.
     */
    @POST("https://core-service.example/app/v1/bank-account-details/")
    suspend fun updateBankDetails(@Body bankAccountDetailParam: RequestBody): CommonNetworkClasses.ResponseBean


    /**
     * Registration-flow variant of updateBankDetails; both send a caller-built body and return
     * ResponseBean.
     */
    @POST("https://core-service.example/app/v1/register/bank-account-details/")
    suspend fun uploadBankDetails(@Body bankAccountDetailParam: RequestBody): CommonNetworkClasses.ResponseBean

    /**
     * GET counterpart of updateBankDetails; the reply parses into a nullable BankInfo.
     */
    @GET("https://core-service.example/app/v1/bank-account-details/")
    fun fetchBankDetails(): Call<BankInfo?>?

    @GET("https://core-service.example/app/v1/lead/updates/")
    suspend fun fetchLeadStatusUpdates(@Query("referral_id") referralID:String): ReferralStatusEventListResponse

    /**
     * Posts the grid criteria and converts the reply into SlotVerticalDetailsData.
     */
    @POST("https://core-service.example/app/v4/slots/grid-details/")
    suspend fun fetchSlotVerticalDetails(@Body params: RequestBody): SlotVerticalDetailsData

    @POST("https://core-service.example/app/v2/slot/{slot_id}/cancel/")
    suspend fun cancelBookedSlot(@Path("slot_id") slotId: String): CancelledSlotData

    /**
     * Returns the raw ResponseBody, which the caller must close after reading so the connection is
     * released.
     */
    @PUT("https://core-service.example/app/v1/store_freschat_restore_id/")
    fun sendFreshchatRestoreId(@Body params: RequestBody): Call<ResponseBody>


    /**
     * A POST with no parameters, so Retrofit sends an empty body and the server works from the
     * request context alone.
     */
    @POST("https://core-service.example/app/v5/verify-rider-documents/")
    suspend fun requestDocumentVerification(): DocumentVerificationRequestResponse


    /**
     * Posts the caller-built vehicle body and returns the shared acknowledgement.
     */
    @POST("https://core-service.example/app/v5/onboarding-vehicle/")
    suspend fun requestForActivation(@Body params: RequestBody):CommonNetworkClasses.ResponseBean

    /**
     * Relative path resolved against the Retrofit base URL, unlike the absolute URLs around it;
     * riderId 42 gives rider/42/raise_activate_ticket/ under that base.
     */
    @POST("rider/{rider_id}/raise_activate_ticket/")
    suspend fun requestRiderActivation(@Path("rider_id") riderId:Int): IssueResultData

    /**
     * Call form of requestRiderActivation with the same relative path and the same IssueResultData
     * reply.
     */
    @POST("rider/{rider_id}/raise_activate_ticket/")
    fun requestRiderActivationEnqueue(@Path("rider_id") riderId:Int): Call<IssueResultData>
}
