package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Every field is nullable, so any experiment may be absent.
 */
@Keep
data class NcExperimentsData(
    @c("NC_Experiment_1") val ncExperiment1: String?,
    @c("NC_Experiment_2") val ncExperiment2: String?,
    @c("NC_Experiment_3") val ncExperiment3: String?,
    @c("NC_Experiment_4") val ncExperiment4: String?
)
