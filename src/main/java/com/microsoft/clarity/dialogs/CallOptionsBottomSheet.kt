package com.microsoft.clarity.dialogs

/** The e-com call-options bottom sheet under the name the completed tab imports it by. */
typealias CallOptionsBottomSheet = com.microsoft.clarity.Sf.CallOptionsBottomSheet
