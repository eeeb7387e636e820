// The rejected tab's events under the names it subscribes by.
package com.microsoft.clarity.orderevents

typealias ResetOrdersEvent = com.microsoft.clarity.eg.ResetOrdersEvent
typealias RefreshOrdersEvent = com.microsoft.clarity.eg.RefreshOrdersEvent
