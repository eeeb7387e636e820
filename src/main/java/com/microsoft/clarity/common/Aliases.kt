// Library classes under the names this code calls them by.
package com.microsoft.clarity.common

typealias SnackbarUtils = com.google.android.material.snackbar.Snackbar
