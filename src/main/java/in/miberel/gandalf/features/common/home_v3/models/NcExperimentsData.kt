/*
 * Carries four optional experiment strings, each filled by Gson from a JSON key named
 * NC_Experiment_1 through NC_Experiment_4.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NcExperimentsData(
    @SerializedName("NC_Experiment_1") val ncExperiment1: String?,
    @SerializedName("NC_Experiment_2") val ncExperiment2: String?,
    @SerializedName("NC_Experiment_3") val ncExperiment3: String?,
    @SerializedName("NC_Experiment_4") val ncExperiment4: String?
)
