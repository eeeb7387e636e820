/*
 * Gives the shared UI helpers this package's UiUtils name.
 */
package `in`.miberel.gandalf.utils

typealias UiUtils = com.microsoft.clarity.ui.UiUtils
