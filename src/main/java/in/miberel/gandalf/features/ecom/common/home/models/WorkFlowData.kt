/*
 * Wraps the runsheet list read from the workflow details' data object; the list is nullable.
 */
package `in`.miberel.gandalf.features.ecom.common.home.models

import androidx.annotation.Keep
import json.JsonName
import `in`.miberel.gandalf.features.ecom.forward.lma.models.EcomRunsheetData

@Keep
data class WorkFlowData(
    @JsonName("runsheet_list")
    var runsheetList: List<EcomRunsheetData>?
)
