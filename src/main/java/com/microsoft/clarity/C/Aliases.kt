// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.C

typealias L = androidx.appcompat.widget.PopupMenu
typealias q = androidx.appcompat.widget.AppCompatSeekBar
