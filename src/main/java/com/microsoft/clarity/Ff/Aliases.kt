// The forward seller scanner's two-choices sheet (TwoChoicesBSDialog) under the name it calls it by.
package com.microsoft.clarity.Ff

typealias c = com.microsoft.clarity.dialogs.TwoChoicesBottomSheet
