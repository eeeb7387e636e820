/*
 * Checks an IFSC code with a remote service and sends bank account details as a JSON body,
 * reporting each stage through LiveData fields that the screen observes. checkIfscAndUploadData
 * passes a successful check straight into uploadData. checkIfscFromApi only publishes the check
 * result. Error payloads are parsed with Gson into BankIfscData, so handleIfscResult can either
 * offer a replacement code or clear the result and show a message. fetchBankDetails uses a
 * Retrofit callback instead of a coroutine. loadingLiveData is set true only by
 * checkIfscAndUploadData and is set false on upload outcomes, check errors and fetch failures.
 */
package `in`.miberel.gandalf.features.supply.profile.bank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueCallback
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.dom.WelcomeData
import `in`.miberel.gandalf.features.supply.profile.bank.models.BankInfo
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.isNotNull
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BankDetailsViewModel : ViewModel() {
    val loadingLiveData = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
    val bankInfoLiveData = MutableLiveData<BankInfo>()
    val bankIfscLiveData = MutableLiveData<BankIfscData>()
    val newIfscLiveData = MutableLiveData<String?>()
    val errorMessageLiveData = MutableLiveData<String?>()
    val welcomeDataLiveData = MutableLiveData<WelcomeData?>()
    val uploadResultLiveData = MutableLiveData<Boolean>()
    val toastMessageLiveData = MutableLiveData<String>()
    private val apiFailureLiveData = MutableLiveData<Any?>()

    fun checkIfscAndUploadData(
        holderName: String?,
        accountNumber: String?,
        ifscCode: String?,
        welcomeData: WelcomeData?,
        requestId: String?
    ) {

        loadingLiveData.value = true

        // A null IFSC publishes null to bankIfscLiveData and returns before any network call is
        // made.
        if (ifscCode == null) {
            bankIfscLiveData.value = null
            return
        }

        viewModelScope.launch {
            val result = enqueueRoutine {
                com.microsoft.clarity.Tm.f.a.v().checkIfscCode(
                    ifscCode
                )
            }

            when (result) {
                is Result.Success -> {
                    // The bank name passed to uploadData comes from this check response, not from
                    // the caller's arguments.
                    val bankIfscData = result.data as BankIfscData
                    bankIfscLiveData.value = bankIfscData
                    uploadData(
                        holderName,
                        accountNumber,
                        ifscCode,
                        bankIfscData.bankName,
                        welcomeData,
                        requestId
                    )
                }

                is Result.Error -> {
                    // Loading is cleared only on this error branch; on success it stays true until
                    // uploadData finishes.
                    loadingLiveData.value = false
                    // On error, result.data is parsed as the same BankIfscData type, so a failed
                    // check can still carry a newIfsc suggestion.
                    val bankIfscData = Gson().fromJson(
                        result.data,
                        BankIfscData::class.java
                    )
                    handleIfscResult(bankIfscData, result.errorMessage)
                }
            }
        }
    }

    fun checkIfscFromApi(ifsc: String) {
        viewModelScope.launch {
            val result = enqueueRoutine {
                com.microsoft.clarity.Tm.f.a.v()
                    .checkIfscCode(ifsc)
            }
            when (result) {
                is Result.Success -> {
                    // The cast is to a nullable type, so a null success payload clears
                    // bankIfscLiveData instead of throwing.
                    val bankIfscData = result.data as BankIfscData?
                    bankIfscLiveData.value = bankIfscData
                }

                is Result.Error -> {
                    val bankIfscData =
                        Gson().fromJson(result.data, BankIfscData::class.java)
                    handleIfscResult(bankIfscData, result.errorMessage)
                }
            }
        }
    }

    /**
     * Returns bankInfoLiveData at once, and the value arrives later through the callback. If the
     * service returns no call, nothing is enqueued and the LiveData keeps its previous value.
     */
    fun fetchBankDetails(): MutableLiveData<BankInfo> {
        com.microsoft.clarity.Tm.f.a.v().fetchBankDetails()?.let { call ->
            enqueueCallback(
                call,
                object : Callback<BankInfo> {
                    override fun onFailure(call: Call<BankInfo>, t: Throwable) {
                        t.printStackTrace()
                        loadingLiveData.value = false
                    }

                    override fun onResponse(
                        call: Call<BankInfo>,
                        response: Response<BankInfo>
                    ) {
                        if (response.isSuccessful) {
                            bankInfoLiveData.value = response.body()
                        } else {
                            // A non-successful HTTP response goes through onFailure, so it also
                            // clears loading, with the HTTP message as the throwable text.
                            onFailure(call, Throwable(response.message()))
                        }
                    }
                }
            )
        }
        return bankInfoLiveData
    }


    /**
     * Builds the same fields as createUploadRequestJson, plus request_id. The key names here are
     * the contract with the server.
     */
    private fun createUpdateRequestJson(
        attemptId: String,
        accountHolderName: String?,
        bankAccountNumber: String?,
        bankIfsc: String?,
        bankName: String?
    ): JSONObject {
        return JSONObject(HashMap<String, String?>().apply {
            put("request_id", attemptId)
            put("account_holder_name", accountHolderName)
            put("account_number", bankAccountNumber)
            put("IFSC", bankIfsc)
            put("bank", bankName)
        })
    }


    private fun createUploadRequestJson(
        accountHolderName: String?,
        bankAccountNumber: String?,
        bankIfsc: String?,
        bankName: String?
    ): JSONObject {
        return JSONObject(HashMap<String, String?>().apply {
            put("account_holder_name", accountHolderName)
            put("account_number", bankAccountNumber)
            put("IFSC", bankIfsc)
            put("bank", bankName)
        })
    }

    /**
     * If a suggested newIfsc is present, only newIfscLiveData changes and the earlier
     * bankIfscLiveData value is kept. Otherwise the result is cleared, and the message is
     * published only when it is present.
     */
    private fun handleIfscResult(bankIfscData: BankIfscData?, message: String?) {
        if (bankIfscData?.newIfsc.isNotNull()) {
            newIfscLiveData.value = bankIfscData!!.newIfsc
        } else {
            bankIfscLiveData.value = null
            if (message.isNotNull()) {
                errorMessageLiveData.value = message
            }
        }
    }

    fun uploadData(
        accountHolderName: String?,
        bankAccountNumber: String?,
        bankIfsc: String?,
        bankName: String?,
        welcomeData: WelcomeData?,
        attemptId: String?
    ) {
        // The request_id format is used only when welcomeData is non-null and StringUtils.i
        // accepts attemptId, and the !! below relies on that check. For example, with welcomeData
        // set and an accepted attemptId, the body includes request_id. With welcomeData null, the
        // body has only the four bank fields.
        val jsonObject = if (welcomeData != null && com.microsoft.clarity.Vn.StringUtils.i(attemptId))
            createUpdateRequestJson(
                attemptId!!,
                accountHolderName,
                bankAccountNumber,
                bankIfsc,
                bankName
            )
        else
            createUploadRequestJson(
                accountHolderName,
                bankAccountNumber,
                bankIfsc,
                bankName
            )

        val body =
            jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        viewModelScope.launch {

            val result = enqueueRoutine {

                // The endpoint depends only on welcomeData. Non-null sends the body to
                // uploadBankDetails, and null sends it to updateBankDetails.
                if (welcomeData != null)
                    com.microsoft.clarity.Tm.f.a.v().uploadBankDetails(body)
                else
                    com.microsoft.clarity.Tm.f.a.v().updateBankDetails(body)
            }
            when (result) {
                is Result.Success -> {
                    loadingLiveData.value = false
                    toastMessageLiveData.value = com.microsoft.clarity.Em.n.G.getStringRes()
                    // The toast value is set one second before the result LiveData changes.
                    // Because this runs in viewModelScope, clearing the ViewModel during the delay
                    // cancels the coroutine and nothing further is published.
                    delay(1000)
                    if (welcomeData != null) {
                        welcomeDataLiveData.value = welcomeData
                    } else {
                        uploadResultLiveData.value = true
                    }
                }

                is Result.Error -> {
                    // The error path has no delay and always reports false, even when welcomeData
                    // was given.
                    loadingLiveData.value = false
                    errorMessageLiveData.value = result.errorMessage
                    uploadResultLiveData.value = false
                }
            }
        }

    }

}
