/*
 * Holds a subheader's text, optional subtext, SKU flag and count, and a ReturnRow that can be set
 * later.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.data

import androidx.annotation.Keep

import com.microsoft.clarity.Uk.ReturnRow

@Keep
data class RTSSubheader(
    val text: String,
    val subtext: String? = null,
    val isShowSku: Boolean,
    val skuCount: Int? = null,
    var rtsRow: ReturnRow? = null
)
