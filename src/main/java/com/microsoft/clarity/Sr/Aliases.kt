// Library classes under the names this code calls them by.
package com.microsoft.clarity.Sr

typealias c = org.greenrobot.eventbus.EventBus
typealias l = org.greenrobot.eventbus.Subscribe
