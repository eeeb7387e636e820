/*
 * Holds one support reason from a JSON payload: its alert texts, id, title, tag, chat flag and
 * selection state.
 */
package `in`.miberel.gandalf.features.hyperlocal.rider_support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class SupportReason(
    var alert:ArrayList<String>,
    var id: Int,
    var title: String,
    @SerializedName("open_chat_support") var shouldOpenChatSupport:Boolean?,
    var tag: String,
    var isSelected: Boolean,
)
