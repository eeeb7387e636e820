/*
 * Lets callers import Vi's RiderDialog under the progress package.
 */
package com.microsoft.clarity.progress

typealias RiderDialog = com.microsoft.clarity.Vi.RiderDialog
