package com.microsoft.clarity.ll

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of DoorstepUPIBottomSheetFragment (its Hilt_ class): a bottom sheet; the sheet injects no
 * members and takes its ViewModel from the default factory.
 */
abstract class Hilt_DoorstepUPIBottomSheetFragment : BottomSheetDialogFragment()
