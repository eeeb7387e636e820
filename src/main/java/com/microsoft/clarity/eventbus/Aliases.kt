// Library classes under the names this code calls them by.
package com.microsoft.clarity.eventbus

typealias EventBus = org.greenrobot.eventbus.EventBus
typealias Subscribe = org.greenrobot.eventbus.Subscribe
