// Library class under the name the NC dialog extends.
package com.microsoft.clarity.Tf

/** The base of the e-commerce bottom-sheet dialogs (NcBSDialog). */
typealias a = com.google.android.material.bottomsheet.BottomSheetDialogFragment
