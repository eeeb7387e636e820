package gu

typealias EventBus = org.greenrobot.eventbus.EventBus
typealias Subscribe = org.greenrobot.eventbus.Subscribe
