// Library class under the name the undelivery call sheet extends.
package com.microsoft.clarity.Of

/** The base of the forward undelivery bottom sheet (SellerUnDeliveryBSDialog). */
typealias a = com.google.android.material.bottomsheet.BottomSheetDialogFragment
