// Library classes under the names this code calls them by (DESIGN §3, item 2).
package com.microsoft.clarity.eventbus

typealias EventBus = org.greenrobot.eventbus.EventBus
typealias Subscribe = org.greenrobot.eventbus.Subscribe
