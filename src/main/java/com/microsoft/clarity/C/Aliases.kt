// Library classes under the names this code calls them by.
package com.microsoft.clarity.C

typealias L = androidx.appcompat.widget.PopupMenu
typealias q = androidx.appcompat.widget.AppCompatSeekBar
