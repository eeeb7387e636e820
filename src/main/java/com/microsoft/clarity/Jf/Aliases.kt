// The seller screens' remark sheet under the name the scanner screen calls it by.
package com.microsoft.clarity.Jf

typealias g = com.microsoft.clarity.dialogs.NonDeliverRemarkBSDialog
