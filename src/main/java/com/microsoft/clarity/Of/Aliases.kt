// Library class under the name the undelivery call sheet extends (DESIGN §3, item 2).
package com.microsoft.clarity.Of

/** The base of the forward undelivery bottom sheet (SellerUnDeliveryBSDialog). */
typealias a = com.google.android.material.bottomsheet.BottomSheetDialogFragment
