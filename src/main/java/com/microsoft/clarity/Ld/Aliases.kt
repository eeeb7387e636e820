// Library classes under the names this code calls them by.
package com.microsoft.clarity.Ld

typealias a = com.moengage.inbox.ui.MoEInboxUiHelper
