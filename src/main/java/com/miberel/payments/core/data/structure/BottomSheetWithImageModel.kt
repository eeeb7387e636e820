/*
 * Holds optional image, text and button labels for a bottom sheet; each field defaults to null.
 */
package com.miberel.payments.core.data.structure

import androidx.annotation.Keep

@Keep
data class BottomSheetWithImageModel(
    val imageResourceId: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val content: String? = null,
    val primaryButtonTitle: String? = null,
    val secondaryButtonTitle: String? = null,
)
