/*
 * Holds one question and answer pair from the FAQ list, both nullable and filled by Gson.
 */
package `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Faqs(
    @SerializedName("question")
    var question: String? = null,
    @SerializedName("answer")
    var answer: String? = null
)
