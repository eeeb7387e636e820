package com.microsoft.clarity.Ag

/** The reverse scanner's two-choices sheet (TwoChoicesBSDialog). */
typealias c = com.microsoft.clarity.dialogs.TwoChoicesBottomSheet
