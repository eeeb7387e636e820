package `in`.miberel.gandalf.features.common.battery_settings

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.an.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.slotDao
import `in`.miberel.gandalf.utils.extensions.currentStep
import `in`.miberel.gandalf.features.common.battery_settings.models.OptimizationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BatterySettingsViewModel(
    val roomDb: RoomDb
) : ViewModel() {

    val isLoading = SingleLiveEvent<Boolean>()
    val placeholderData = MutableLiveData<Boolean>()
    var optimizationLiveData: MutableLiveData<OptimizationData> = MutableLiveData<OptimizationData>()

    companion object{
        fun reloadData(model: BatterySettingsViewModel) {
            model.getLatestData()
        }
    }

    /**
    * Function is used to initialise the optimization data
    **/
    fun createData() {
        // A missing row and a row with an empty step list are both replaced by the default data.
        // The result is then re-read through getLatestData rather than published directly.
        viewModelScope.launch(Dispatchers.IO) {
            val data = roomDb.slotDao.c()
            if (data == null) {
                // create the data
                roomDb.slotDao.e0(OptimizationData.createDefault()) // create
                // The reload runs in its own coroutine, so the new data arrives after this one
                // finishes.
                reloadData(this@BatterySettingsViewModel) // reload
            } else {
                if (data.steps.isNotEmpty()) {
                    // load the data
                    optimizationLiveData.postValue(data) // load
                } else {
                    // create the data
                    roomDb.slotDao.e0(OptimizationData.createDefault()) // create
                    reloadData(this@BatterySettingsViewModel) // reload
                }
            }

        }
    }

    /**
    * Function used to fetch the latest data and update it in the UI layer
    **/
    fun getLatestData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The flag is raised before the read and lowered after it, whether or not a row was
            // found. With no row, the last published value stays.
            isLoading.postValue(true)
            val data = roomDb.slotDao.c()
            if (data != null) {
                optimizationLiveData.postValue(data)
            }
            isLoading.postValue(false)
        }
    }

    //  Step 1 is completed and hence set step two as current
    fun stepOneCompleted() {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            val data = roomDb.slotDao.c() // get the data
            // With no stored data or no steps, nothing is changed. The reload still runs so the UI
            // gets the current state.
            if (data == null) {
                isLoading.postValue(false)
                reloadData(this@BatterySettingsViewModel)
                return@launch
            }
            val stepsData = data.steps
            if (stepsData == null) {
                isLoading.postValue(false) // Hide the loader
                reloadData(this@BatterySettingsViewModel)
                return@launch
            }
            for (step in stepsData) {
                // Step 1 is completed - Hopefully
                if (step.id == 1) {
                    step.isCompleted = true // mark as completed
                    step.currentStep = false
                    roomDb.slotDao.W(data) // update it back in database
                }
                // Step 1 is completed - so step 2 can be available if it is not completed yet
                if (step.id == 2) {
                    // A step 2 that is already completed keeps its currentStep unchanged, so
                    // repeating step one does not move the current marker backwards.
                    if (!step.isCompleted) {
                        step.currentStep = true
                        roomDb.slotDao.W(data) // update it back in database
                    }
                }
            }
            // The flag is cleared before reloading, and getLatestData sets it again for its own
            // read.
            isLoading.postValue(false) // Hide the loader
            reloadData(this@BatterySettingsViewModel)
        }
    }


    //  Step 3 is completed
    fun stepThreeCompleted() {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            val data = roomDb.slotDao.c() // get the data
            if (data == null) {
                isLoading.postValue(false)
                reloadData(this@BatterySettingsViewModel)
                return@launch
            }
            val stepsData = data.steps
            if (stepsData == null) {
                isLoading.postValue(false) // Hide the loader
                reloadData(this@BatterySettingsViewModel)
                return@launch
            }
            // Step 3 is the last step handled here, so no other step is made current.
            for (step in stepsData) {
                // Step 3 is completed - Hopefully
                if (step.id == 3) {
                    step.isCompleted = true // mark as completed
                    step.currentStep = false
                    roomDb.slotDao.W(data) // update it back in database
                }
            }
            isLoading.postValue(false) // Hide the loader
            reloadData(this@BatterySettingsViewModel)
        }
    }

    // Step 2 is completed and hence step 3 is current
    // Make step 2 as complete , and step 3 as active
    fun stepTwoCompleted() {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            val data = roomDb.slotDao.c() // get the data
            if (data == null) {
                isLoading.postValue(false)
                reloadData(this@BatterySettingsViewModel)
                return@launch
            }
            val stepsData = data.steps
            if (stepsData == null) {
                isLoading.postValue(false) // Hide the loader
                reloadData(this@BatterySettingsViewModel)
                return@launch
            }
            for (step in stepsData) {
                // Step 2 is completed - Hopefully
                if (step.id == 2) {
                    step.isCompleted = true // mark as completed
                    step.currentStep = false
                    roomDb.slotDao.W(data) // update it back in database
                }
                // Step 2 is completed - so step 3 can be available if it is not completed yet
                if (step.id == 3) {
                    // This is the same rule as for step 2 above: an already completed step 3 is
                    // not made current again.
                    if (!step.isCompleted) {
                        step.currentStep = true
                        roomDb.slotDao.W(data) // update it back in database
                    }
                }
            }
            isLoading.postValue(false) // Hide the loader
            reloadData(this@BatterySettingsViewModel)
        }
    }



}
