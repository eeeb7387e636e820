// Library classes under the names this code calls them by.
package com.microsoft.clarity.bus

typealias MessageBus = org.greenrobot.eventbus.EventBus
