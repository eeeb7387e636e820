package com.microsoft.clarity.livedata

/** A Boolean state LiveData (the app's event LiveData, an.b). */
typealias SettingsNavigator = com.microsoft.clarity.an.b<Boolean>
