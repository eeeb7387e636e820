/*
 * Carries a nullable visibility flag and two nullable display texts.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

@Keep
data class BankUploadData(
    val is_visible: Boolean?,
    val text1: String?,
    val title: String?
)
