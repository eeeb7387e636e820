/*
 * Pairs a bag number with a pigeon number, both held as strings.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PigeonInfo(
    @SerializedName("bag_no")
    var bagNo: String,
    @SerializedName("pigeon_no")
    var pigeonNo: String
    )
