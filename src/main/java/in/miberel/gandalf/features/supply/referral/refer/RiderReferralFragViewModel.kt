/*
 * Backs the rider referral screen with two network calls: shortening a link and submitting one
 * referred phone number. Each call runs in a viewModelScope coroutine on the IO dispatcher and
 * wraps the service call in enqueueRoutine. Result.Success is mapped to its data and Result.Error
 * to null, and both are sent with postValue because the coroutine runs off the main thread.
 * Short-URL results all go to one shared LiveData, while each upload returns its own fresh
 * LiveData.
 */
package `in`.miberel.gandalf.features.supply.referral.refer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.supply.referral.models.CreateReferralData
import `in`.miberel.gandalf.features.supply.referral.models.ShortUrlRequest
import `in`.miberel.gandalf.features.supply.referral.models.ShortUrlResponse
import `in`.miberel.gandalf.utils.extensions.toJsonRequestBody

class RiderReferralFragViewModel:ViewModel() {
    val referralLiveData = MutableLiveData<CreateReferralData>()
    val sharedLiveData = MutableLiveData<Any>()

    // Java callers read it as getShortUrlLiveData().
    val shortUrlLiveData by lazy { MutableLiveData<ShortUrlResponse?>() }


    /**
     * The apiKey goes into the authorization header unchanged, with no prefix added. Overlapping
     * calls post to the same LiveData in the order they finish, so a later failure replaces an
     * earlier success with null.
     */
    fun getShortUrl(url: String, request:ShortUrlRequest, apiKey: String) {
        val headers = HashMap<String,String>().apply {
            this["authorization"] = apiKey
            this["content-type"] = "application/json"
        }
        // runs on the IO dispatcher and posts the result (null on failure)
        viewModelScope.launch(Dispatchers.IO) {
            when(val response = enqueueRoutine { com.microsoft.clarity.Tm.f.u().getShortUrl(headers,url,request) }) {
                is Result.Success -> shortUrlLiveData.postValue(response.data)
                is Result.Error -> shortUrlLiveData.postValue(null)
            }
        }
    }


    /**
     * A new LiveData is made on each call, so separate submissions never share state. The caller
     * must observe the returned object, where null means the request failed.
     */
    fun uploadReferral(phone : String): MutableLiveData<CreateReferralData?> {
        val submitReferralLiveData = MutableLiveData<CreateReferralData?>()
        viewModelScope.launch(Dispatchers.IO){
                // The body is a one-element array, for example
                // {"riderPhoneNumbers":["9876543210"]}.
                when(val referredResponse = enqueueRoutine { com.microsoft.clarity.Tm.f.v().sendReferralDetailsToServer(org.json.JSONObject().put("riderPhoneNumbers", org.json.JSONArray(listOf(phone))).toJsonRequestBody())
                }){
                    is Result.Success<*> -> submitReferralLiveData.postValue(referredResponse.data as CreateReferralData)
                    is Result.Error -> submitReferralLiveData.postValue(null)
                }
        }
        return submitReferralLiveData
    }
}
