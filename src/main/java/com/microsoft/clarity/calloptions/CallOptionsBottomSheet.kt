package com.microsoft.clarity.calloptions

/** The e-com call-options bottom sheet under the name the rejected tab imports it by. */
typealias CallOptionsBottomSheet = com.microsoft.clarity.Sf.CallOptionsBottomSheet
