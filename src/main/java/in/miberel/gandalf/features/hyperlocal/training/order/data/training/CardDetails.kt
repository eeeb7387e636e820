/*
 * Holds a training card's header texts, bullet list, button label, CTA value and call number, all
 * read by Gson from snake_case keys. Every field has a default, so a key missing from the JSON
 * keeps null or an empty list.
 */
package `in`.miberel.gandalf.features.hyperlocal.training.order.data.training

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class CardDetails(
    @SerializedName("header")
    var header: String? = null,
    @SerializedName("sub_header")
    var subHeader: String? = null,
    @SerializedName("pre_text")
    var preText: String? = null,
    @SerializedName("bullets")
    var bullets: ArrayList<String> = arrayListOf(),
    @SerializedName("post_text")
    var postText: String? = null,
    @SerializedName("button_label")
    var buttonLabel: String? = null,
    @SerializedName("cta")
    var cta: String? = null,
    @SerializedName("ctc_number")
    var ctcNumber: String? = null,
)
