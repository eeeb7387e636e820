// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.common

typealias SnackbarUtils = com.google.android.material.snackbar.Snackbar
