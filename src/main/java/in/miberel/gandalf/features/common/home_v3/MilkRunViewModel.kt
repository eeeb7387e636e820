/*
 * Picks which milk run screen to open, or fetches milk runs from the server first, using the milk
 * runs stored through sqliteHelper and the active ids from MROrderUtils. checkForAllottedMilkRun
 * and loadMilkRunList read the stored runs and call showMilkRunList or fetchLatestMilkRunData.
 * showMilkRunList itself falls back to a fetch when hasMilkRunOrders is false. The fetch runs on
 * the IO dispatcher, stores each returned run and posts a screen id to milkRunBottomSheet for an
 * observer to act on.
 */
package `in`.miberel.gandalf.features.common.home_v3

import android.app.Application
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Tm.h
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.features.milkRun.MRData
import `in`.miberel.gandalf.features.milkRun.mrOrderList.MROrderUtils
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import kotlinx.coroutines.launch

class MilkRunViewModel(
    prefs: com.microsoft.clarity.ti.RiderPreferences,
    app: Application,
    roomDatabase: RoomDb,
    sqliteHelper: SqliteHelper,
    eventAnalytics: com.microsoft.clarity.Mi.EventAnalytics
): HomeViewModel(prefs, app, roomDatabase, sqliteHelper, eventAnalytics) {

    /**
     * Set to true on the first check and never reset in this class; outside code can read it but
     * cannot write it.
     */
    var isMilkRunFetchStarted = false
        private set
    val milkRunBottomSheet = com.microsoft.clarity.an.SingleLiveEvent<String>()

    fun checkForAllottedMilkRun() {
        isMilkRunFetchStarted = true
        var allottedCount = 0
        // Counts stored runs whose status is "allotted". For example, three stored runs with one
        // allotted give 1, so the next branch runs; with none allotted, nothing happens.
        for (milkRunData in sqliteHelper.getAllMilkRuns()) if (milkRunData.milkRunStatus == "allotted") allottedCount++
        if (allottedCount > 0) {
            if (sqliteHelper.getAllMilkRuns().size > 0) showMilkRunList() else fetchLatestMilkRunData()
        }
    }


    fun fetchLatestMilkRunData() {
        viewModelScope.launch(Dispatchers.IO) {
            highFrequencyLoading.o(true)
            when (val result = enqueueRoutine { h.a.s().getLatestMilkRunData(prefs.w0()) }) {
                is Result.Error -> {
                    // On error this falls back to the stored list, shown only when active milk
                    // run ids exist.
                    if (hasMilkRunOrders) milkRunBottomSheet.o("MILK_RUN_LIST_SCREEN_ID")
                    highFrequencyLoading.o(false)
                }

                is Result.Success -> {
                    highFrequencyLoading.o(false)
                    val milkRunList = result.data.milkRunList
                    var isAllCompleted = true
                    if (milkRunList.isNotEmpty()) {
                        for (mrData in milkRunList) {
                            // Carry over locally tracked order changes to the fresh server copy
                            val mrdata: MRData? = sqliteHelper.R1(mrData.milkRunId)
                            if (mrdata != null) {
                                mrData.addedOrderIds = mrdata.addedOrderIds
                                mrData.removedOrderIds = mrdata.removedOrderIds
                            }
                            sqliteHelper.insertMilkRunData(mrData)
                            // A single allotted run keeps this false. The order list screen id is
                            // posted only when no returned run is allotted.
                            if (mrData.milkRunStatus == MRData.ALLOTTED) isAllCompleted = false
                        }
                        if (isAllCompleted) {
                            milkRunBottomSheet.o("MILK_RUN_ORDER_LIST_SCREEN_ID")
                        } else showMilkRunList()
                    } else {
                        // An empty server list clears stored runs and orders, so later calls to
                        // loadMilkRunList fetch again.
                        sqliteHelper.clearMilkRunData(0)
                        sqliteHelper.clearMilkRunOrders()
                        showToast(n.O5)
                    }
                }
            }
            // Runs after either branch, so loading always ends as false.
            highFrequencyLoading.o(false)
        }
    }

    val hasMilkRunOrders: Boolean
        get() = (MROrderUtils.getActiveMilkRunIds() ?: arrayListOf()).size > 0

    fun showMilkRunList() {
        if (hasMilkRunOrders) milkRunBottomSheet.o(
            "MILK_RUN_LIST_SCREEN_ID"
        )
        else fetchLatestMilkRunData()
    }

    fun loadMilkRunList() {
        if (sqliteHelper.getAllMilkRuns().size > 0) showMilkRunList()
        else fetchLatestMilkRunData()
    }

}
