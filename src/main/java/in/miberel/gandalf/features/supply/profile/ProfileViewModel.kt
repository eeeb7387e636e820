/*
 * Fetches the rider's profile, gets a pre-signed upload target for the profile photo, toggles
 * WhatsApp opt-in and logs the rider out, each in a coroutine on the IO dispatcher. Each of these
 * four actions posts true to loadingState, awaits one repository call through enqueueRoutine, and
 * handles Result.Error or Result.Success. It then posts false, so the loading flag clears
 * whichever way the call ends. Results reach observers through LiveData fields via postValue,
 * because the work runs off the main thread. Two private helpers copy profile data into RiderPrefs
 * and PreferenceStore, and logout wipes local state only after the server accepts it.
 */
package `in`.miberel.gandalf.features.supply.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.cache.CacheCleaner
import com.microsoft.clarity.navigation.SettingsNavigator
import com.microsoft.clarity.prefs.PreferenceStore
import com.microsoft.clarity.prefs.RiderPrefs
import com.microsoft.clarity.prefs.SessionPrefs
import com.microsoft.clarity.repository.RepositoryProvider
import com.microsoft.clarity.res.StringRes
import com.microsoft.clarity.session.RiderSession
import com.microsoft.clarity.state.StateHolder
import com.microsoft.clarity.tracking.UserTracker
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.common.payout.models.RiderInfoData
import `in`.miberel.gandalf.features.common.payout.models.RmsProfileData
import `in`.miberel.gandalf.features.common.payout.models.WhatsappOptInReq
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.toJsonRequestBody
import `in`.miberel.gandalf.workmanager.uploads.models.PreSignedImageResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * RiderPrefs and RoomDb are supplied through the injected constructor; the profile helpers write
 * to prefs and logout clears roomDb.
 */
class ProfileViewModel @javax.inject.Inject constructor(
    private val prefs: RiderPrefs,
    val roomDb: RoomDb,
) : ViewModel() {

    val loadingState = SettingsNavigator()
    /**
     * Carries failure messages from every call, and also the confirmation text after a successful
     * WhatsApp toggle.
     */
    val errorMessage = MutableLiveData<String>()
    val riderInfo = MutableLiveData<RiderInfoData>()
    val whatsappStatus = MutableLiveData<String>()
    val signedPhotoUrl = MutableLiveData<SignedPhotoUrlData.Post_objects>()
    /**
     * Receives false when the logout call fails, and true only after every local clearing step has
     * run.
     */
    val logoutResult = MutableLiveData<Boolean>()

    fun getProfileData() {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            // The response can hold rmsProfileData and riderInfoData, both nullable. A missing
            // section is skipped, so values stored earlier for it stay as they were.
            val response = enqueueRoutine { RepositoryProvider.getFrodoServiceRepository().getProfileAndMarketingVideosAsync() }
            when (response) {
                is Result.Error -> {
                    val message = response.errorMessage
                    errorMessage.postValue(message)
                }
                is Result.Success -> {
                    val data = response.data
                    // The RMS section is stored before rider info, and riderInfo is posted only
                    // when riderInfoData is present.
                    data.rmsProfileData?.let { storeRmsProfile(it) }
                    data.riderInfoData?.let {
                        storeRiderInfo(it)
                        riderInfo.postValue(it)
                    }
                }
            }
            loadingState.postValue(false)
        }
    }

    fun getProfileImagePreSignedUrl() {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)

            val response = enqueueRoutine {
                RepositoryProvider.getFrodoServiceRepository().getProfileProfileImagePreSignedUrlDataAsync(
                    buildRiderIdParams()
                )
            }

            when (response) {
                is Result.Error -> {
                    val message = response.errorMessage
                    errorMessage.postValue(message)
                }

                is Result.Success -> {
                    // Copies the S3 object's url and form fields into a new Post_objects, which is
                    // the type signedPhotoUrl publishes.
                    val dataItem = response.data as PreSignedImageResponseData
                    val postObjects = SignedPhotoUrlData.Post_objects()
                    postObjects.fields = dataItem.s3Object.fields
                    postObjects.url = dataItem.s3Object.url
                    signedPhotoUrl.postValue(postObjects)
                }
            }

            loadingState.postValue(false)
        }
    }

    /**
     * Sends the rider id as a string through toString, so an id of 42 becomes {"rider_id": "42"}.
     */
    private fun buildRiderIdParams(): Map<String, String> {
        return linkedMapOf(
            "rider_id" to prefs.getRiderId().toString()
        )
    }

    fun logout() {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)

            // Builds {"remarks":"rider_self_logout"}. A JSONException from put is caught and
            // printed, so the request is still sent with whatever the object holds.
            val jsonObject = JSONObject().apply {
                try {
                    put("remarks", "rider_self_logout")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            val body = jsonObject.toJsonRequestBody()

            val response = enqueueRoutine {
                RepositoryProvider.getFrodoServiceRepository().asyncLogoutWithReason(body)
            }

            when (response) {
                is Result.Error -> {
                    logoutResult.postValue(false)
                }

                is Result.Success -> {
                    // Clear locally stored session data after the server accepted the logout
                    SessionPrefs.getInstance().putBoolean("IS_LOGIN_CLICKED", true)
                    UserTracker.reset()
                    PreferenceStore.clear()
                    CacheCleaner.clear()

                    // Deletes the database file with this name through the application context,
                    // then clears every table of the injected RoomDb as a separate step.
                    RiderApplication.getAppContext().deleteDatabase("SfxRiderDatabase.db")


                    roomDb.clearAllTables()

                    RiderSession.clear()
                    Analytics.reset()
                    StateHolder.reset()

                    logoutResult.postValue(true)
                }
            }

            loadingState.postValue(false)
        }
    }

    private fun storeRiderInfo(profileBean: RiderInfoData) {
        // A riderID of 0 counts as no id, so the tracker's user id is left unset.
        if (profileBean.riderID != 0) UserTracker.setUserId(profileBean.riderID)
        prefs.setRiderName(profileBean.riderName)
        prefs.setClusterId(profileBean.clusterId)
        prefs.setRiderUniqueCode(profileBean.riderUniqueCode)
        prefs.setRiderProfileImageUrl(profileBean.riderProfileImageURL)
        // The same image URL is written under two preference setters.
        prefs.setProfilePicUrl(profileBean.riderProfileImageURL)
        prefs.setCityCode(profileBean.cityCode)
        prefs.setRiderGroup(profileBean.riderGroup)
        prefs.setActive(profileBean.isActive)
        // Only ever sets the flag to true, so a false value from the server never resets a stored
        // true.
        if (profileBean.isNewLevelCompleted) {
            prefs.setNewLevelCompleted(true)
        }
    }

    private fun storeRmsProfile(profile: RmsProfileData) {
        prefs.setRiderAddress(profile.riderAddress)
        PreferenceStore.putInt("LIFETIME_ORDER_COUNT", profile.totalOrderCount)
        prefs.setWhatsappEnabled(profile.isWhatsappEnabled)
        prefs.setInsurancePolicyUrl(profile.insurancePolicyUrl)
        // When fnfDetails is null, the previously stored date and amount are kept.
        profile.fnfDetails?.apply {
                prefs.setFnfDate(date)
                prefs.setFnfAmount(amount)
            }
        PreferenceStore.putString(
                "RIDER_VEHICLE_TYPE",
                profile.vehicleType ?: ""
            )
        // A null skillList leaves the previously stored list in place.
        profile.skillList?.let {PreferenceStore.putStringList("RIDER_SKILLS_LIST", it.toList())}
    }

    fun toggleWhatsappCall(option: Boolean){
        viewModelScope.launch(Dispatchers.IO) {
            // Reads the rider id from RiderPrefs.getInstance() rather than the injected prefs,
            // pairing it with the requested option. The request is built before the loading flag
            // is raised.
            val whatsappOtpInRes = WhatsappOptInReq(RiderPrefs.getInstance().getRiderId(), option)
            loadingState.postValue(true)

            val response = enqueueRoutine {
                RepositoryProvider.getFrodoServiceRepository().toggleWhatsappOptInAsync(whatsappOtpInRes)
            }

            when (response) {
                is Result.Error -> {
                    val message = response.errorMessage
                    errorMessage.postValue(message)
                }

                is Result.Success -> {
                    val data = response.data as CommonNetworkClasses.ResponseBean
                    // The confirmation is chosen from the requested option, not from the response
                    // content, and is posted through errorMessage.
                    if (option){
                        errorMessage.postValue(StringRes.whatsapp_enabled_message.getStringRes())
                    } else {
                        errorMessage.postValue(StringRes.whatsapp_disabled_message.getStringRes())
                    }
                }
            }

            loadingState.postValue(false)
        }
    }
}
