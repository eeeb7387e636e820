/*
 * Pairs a Material bottom sheet dialog with a BottomSheetPaymentsBinding instance, so callers can
 * pass both as one value.
 */
package com.miberel.payments.core.data.structure

import androidx.annotation.Keep
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.qh.BottomSheetPaymentsBinding

@Keep
data class SheetWithBinding(
    val bottomSheetDialog: BottomSheetDialog,
    val bottomSheetPaymentsBinding: BottomSheetPaymentsBinding
)
