/*
 * Fetches upload details for a device location and queues a recorded video file for upload.
 * fetchRainModeData posts the latitude and longitude as a JSON body through the repository. A
 * successful result goes into rainModeData, and a failure message goes into errorLiveData.
 * addVideoToDbForUpload reads the current rainModeData value, so it only queues a row after a
 * fetch has succeeded. Both methods hand back LiveData at once and fill it later from a coroutine.
 */
package `in`.miberel.gandalf.features.common.help.rainmode

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.network.NetworkRepositoryProvider
import com.microsoft.clarity.prefs.PreferenceHelper
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RainModeCaptureViewModel : ViewModel() {

    private val rainModeData = MutableLiveData<SignedPhotoUrlData.Post_objects>()
    val errorLiveData = MutableLiveData<String?>()

    /**
     * Each call starts a new request in viewModelScope, so the request is cancelled when the
     * ViewModel is cleared. A later success overwrites an earlier one.
     */
    fun fetchRainModeData(location: Location): MutableLiveData<SignedPhotoUrlData.Post_objects> {
        viewModelScope.launch {
            val json = JSONObject()
            json.put("latitude", location.latitude)
            json.put("longitude", location.longitude)
            val body = json.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
            // enqueueRoutine wraps the repository call into a Result. Only its Success and Error
            // cases are handled here.
            when (val res = enqueueRoutine {
                NetworkRepositoryProvider.getHobbitRepository().fetchRainModeData(body)
            }) {
                is Result.Success -> {
                    rainModeData.postValue(res.data)
                }

                is Result.Error -> {
                    errorLiveData.postValue(res.errorMessage)
                }
            }
        }
        // Returned before the request completes, so callers must observe the LiveData rather than
        // read its value right away.
        return this.rainModeData
    }


    fun addVideoToDbForUpload(filePath: String): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        // This is a snapshot taken at call time. With no successful fetch yet it is null, and the
        // returned LiveData gets false.
        val s3Data = rainModeData.value
        s3Data?.let { data ->
            viewModelScope.launch(Dispatchers.IO) {
                val s3Data = S3ImgData(
                    filePath,
                    data,
                    0,
                    "Rain Mode Video",
                    "",
                    PreferenceHelper.getInstance().getUserId().toString(),
                    System.currentTimeMillis(),
                    102
                )
                // The row is inserted on Dispatchers.IO, and true is posted only after insert
                // returns.
                RoomDb.getInstance().getS3UploadDao().insert(s3Data)
                liveData.postValue(true)
            }

        }?:run{
            liveData.postValue(false)
        }
        return liveData
    }
}
