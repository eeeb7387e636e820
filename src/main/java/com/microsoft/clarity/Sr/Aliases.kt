// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.Sr

typealias c = org.greenrobot.eventbus.EventBus
typealias l = org.greenrobot.eventbus.Subscribe
