/*
 * Wraps the runsheet list from a workflow's JSON data; the list stays null when the key is
 * missing.
 */
package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.common.lma.EcomRunsheetData

@Keep
data class WorkFlowData(
    @SerializedName("runsheet_list")
    var runsheetList: List<EcomRunsheetData>?
)
