package com.microsoft.clarity.livedata

/** A Boolean state LiveData (the app's event LiveData, an.SingleLiveEvent). */
typealias SettingsNavigator = com.microsoft.clarity.an.SingleLiveEvent<Boolean>
