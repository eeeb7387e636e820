/*
 * Backs a back-to-home screen: it sends activation and deactivation requests, turns a position
 * into an address line, searches places by text and loads recent addresses. Each public method
 * starts a coroutine in viewModelScope and reports only through the LiveData fields, so the view
 * observes those fields instead of reading return values. Activation and deactivation both write
 * IS_BACK_TO_HOME_ACTIVE and post to backToHomeActive, so whichever request finishes last sets the
 * posted state. Network calls go through enqueueRoutine and branch on Result.Success or
 * Result.Error.
 */
package `in`.miberel.gandalf.features.common.back_to_home

import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.ao.DebugLog
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.features.common.back_to_home.models.BackToHomeActivationData
import `in`.miberel.gandalf.features.common.back_to_home.models.PlaceAddress
import `in`.miberel.gandalf.features.common.back_to_home.models.SavedAddress
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.showToastMessage
import `in`.miberel.gandalf.utils.extensions.showToastMessageWithDuration
import `in`.miberel.gandalf.utils.fetchNearestPlaceAddressesUsingQueryBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class BackToHomeViewModel : ViewModel() {

    /**
     * Posted true before and false after each geocoder lookup in fetchAddressTextUsingLatLng,
     * whatever the outcome.
     */
    val addressLoading = SingleLiveEvent<Boolean>()

    private fun createRecentAddressesState(): MutableLiveData<List<SavedAddress>?> {
        return MutableLiveData(arrayListOf())
    }

    val placeholderState: MutableLiveData<Any> = MutableLiveData()

    /**
     * Created on first access and holds an empty list until loadSavedRecentAddresses posts. It
     * becomes null after a failed load, so observers must treat null apart from empty.
     */
    val savedRecentAddresses: MutableLiveData<List<SavedAddress>?> by lazy {
        createRecentAddressesState()
    }

    /**
     * Holds the mapped results of the last text search; an empty list when nothing matched.
     */
    val searchResults: MutableLiveData<List<PlaceAddress>> = SingleLiveEvent()
    val searchLoading = MutableLiveData<Boolean>()

    /**
     * Null when activation fails without a parsable 400 body, and also for every error code other
     * than 400.
     */
    val backToHomeData: MutableLiveData<BackToHomeActivationData?> = SingleLiveEvent()
    val backToHomeActive: MutableLiveData<Boolean> = SingleLiveEvent()
    val backToHomeDeactivated: MutableLiveData<Boolean> = SingleLiveEvent()
    val activationLoading: MutableLiveData<Boolean> = SingleLiveEvent()
    val addressText: SingleLiveEvent<String?> = SingleLiveEvent()
    var location: LatLng? = null

    fun activateBackToHome(currentLatLng: LatLng, homeLatLng: LatLng, address: String) {
        viewModelScope.launch {
            activationLoading.postValue(true)
            val body = createActivationBody(currentLatLng, homeLatLng, address)
            val result = enqueueRoutine {
                h.a.s().activateBackToHome(
                    body
                )
            }
            when (result) {

                is Result.Error -> {
                    com.microsoft.clarity.ti.PreferenceStore.a_4.q("IS_BACK_TO_HOME_ACTIVE", false)
                    val errorCode = result.errorCode
                    // Only a 400 response has its raw data parsed into BackToHomeActivationData,
                    // so that content reaches observers. A JSONException or JsonParseException is
                    // recorded and posts null instead.
                    if (errorCode == 400) {
                        try {
                            backToHomeData.postValue(
                                Gson().fromJson(
                                    result.data, BackToHomeActivationData::class.java
                                )
                            )
                        } catch (e: JSONException) {
                            logError(e)
                            backToHomeData.postValue(null)
                        } catch (e: JsonParseException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            backToHomeData.postValue(null)
                        }
                    } else {
                        backToHomeData.postValue(null)
                    }
                    // Posted after backToHomeData on every error, so observers see the details
                    // before the inactive state.
                    backToHomeActive.postValue(false)
                }

                is Result.Success -> {
                    com.microsoft.clarity.ti.PreferenceStore.a_4.q("IS_BACK_TO_HOME_ACTIVE", true)
                    backToHomeData.postValue(result.data)
                    backToHomeActive.postValue(true)
                }
            }
            activationLoading.postValue(false)
        }
    }

    private fun logError(e: JSONException) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    /**
     * Asks the geocoder for at most one match. An IOException is recorded and treated as an empty
     * result, which leads to the toast branch below.
     */
    fun fetchAddressTextUsingLatLng(latLng: LatLng) {
        viewModelScope.launch(Dispatchers.IO) {
            addressLoading.postValue(true)
            val address = try {
                val mGeocoder = Geocoder(RiderApplication.appContext)
                mGeocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
                    ?.toList().orEmpty()
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalStateException(
                        "Failed to fetch place with GeoCoder", e
                    )
                )
                listOf<Address>()
            }
            // Uses the first address line only when a result exists and the line passes
            // isNotNullOrNullString. Otherwise a toast is shown and null is posted so observers
            // can clear the field.
            if (address.isNotEmpty() && address[0].getAddressLine(0).isNotNullOrNullString()) {
                addressText.postValue(address[0].getAddressLine(0))
            } else {
                showToastMessage(n.Me)
                addressText.postValue(null)
            }
            addressLoading.postValue(false)
        }
    }


    /**
     * Shows no loading flag. On error the message, if any, is shown and the feature is posted as
     * still active. The stored flag changes only on success.
     */
    fun turnOffBackToHome() {
        viewModelScope.launch(Dispatchers.IO) {
            val body = createDeactivationBody()
            when (val result = enqueueRoutine {
                h.a.s().deactivateBackToHome(body)
            }) {
                is Result.Error -> {
                    result.errorMessage?.let { showToastMessageWithDuration(it, 0) }
                    backToHomeActive.postValue(true)
                    backToHomeDeactivated.postValue(false)
                }

                is Result.Success -> {
                    com.microsoft.clarity.ti.PreferenceStore.a_4.q("IS_BACK_TO_HOME_ACTIVE", false)
                    backToHomeActive.postValue(false)
                    backToHomeDeactivated.postValue(true)
                }
            }
        }
    }


    /**
     * searchLoading is posted on the caller's thread before the launch. The blocking lookup asks
     * for up to 5 matches and drops those whose first address line fails isNotNullOrNullString.
     */
    fun fetchReverseGeocodeDataFromQuery(query: String) {
        searchLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO)
        {
            val geoCodeList: List<Address> = fetchNearestPlaceAddressesUsingQueryBlocking(
                query, 5
            ).filter { it.getAddressLine(0).isNotNullOrNullString() }
            val mappedAddresses =
                geoCodeList.map {
                    // For example, "12 Park Street, Area, City" gives the short name "12 Park
                    // Street", with the whole line as the second field.
                    val addressLine = it.getAddressLine(0)
                    PlaceAddress(
                        // Short name is the part before the first comma
                        DebugLog.e { addressLine!!.split(",")[0] } ?: "",
                        addressLine ?: "",
                        it.latitude,
                        it.longitude
                    )
                }
            searchResults.postValue(mappedAddresses)
            searchLoading.postValue(false)
        }
    }

    /**
     * Builds {"start_location":{latitude,longitude},"home_location":{latitude,longitude,address}}.
     * For example, start 12.9,77.6 and home 13.0,77.7 with "Home" put those numbers and the
     * address under the two keys.
     */
    private fun createActivationBody(
        currentLatLng: LatLng, homeLatLng: LatLng, address: String,
    ): RequestBody {
        val startLatLng = JSONObject().apply {
            put("latitude", currentLatLng.latitude)
            put("longitude", currentLatLng.longitude)
        }
        val homeJson = JSONObject().apply {
            put("latitude", homeLatLng.latitude)
            put("longitude", homeLatLng.longitude)
            put("address", address)
        }
        val json = JSONObject().apply {
            put("start_location", startLatLng)
            put("home_location", homeJson)
        }

        return json.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

    }

    /**
     * The body is always {"deactivate":true}.
     */
    private fun createDeactivationBody(): RequestBody {
        val json = JSONObject().apply {
            put("deactivate", true)
        }.toString()
        return json.toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * Shows no loading flag. An error posts null instead of keeping the previous list.
     */
    fun loadSavedRecentAddresses() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = enqueueRoutine {
                h.a.s().getRecentAddressesForBackToHome()
            }) {
                is Result.Error -> {
                    savedRecentAddresses.postValue(null)
                }

                is Result.Success -> {
                    savedRecentAddresses.postValue(result.data)
                }
            }
        }
    }
}
