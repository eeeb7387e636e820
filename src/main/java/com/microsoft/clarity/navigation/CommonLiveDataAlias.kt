package com.microsoft.clarity.navigation

/** The Boolean state LiveData (livedata.SettingsNavigator, the app's event LiveData an.SingleLiveEvent) under this package's name. */
typealias SettingsNavigator = com.microsoft.clarity.livedata.SettingsNavigator
