package `in`.miberel.gandalf.features.hyperlocal.training.order.data.training

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

import java.util.ArrayList

/**
 * Every field has a default, so this builds with no arguments; bullets starts empty, the rest
 * null.
 */
@Keep
data class CardDetails(
    @c("header")
    var header: String? = null,
    @c("sub_header")
    var subHeader: String? = null,
    @c("pre_text")
    var preText: String? = null,
    @c("bullets")
    var bullets: ArrayList<String> = arrayListOf(),
    @c("post_text")
    var postText: String? = null,
    @c("button_label")
    var buttonLabel: String? = null,
    @c("cta")
    var cta: String? = null,
    @c("ctc_number")
    var ctcNumber: String? = null,
)
