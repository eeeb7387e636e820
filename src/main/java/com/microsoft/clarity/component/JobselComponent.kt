package com.microsoft.clarity.component

/** The activity's Hilt component (BaseActivity.getActivityComponent()). */
typealias JobselComponent = dagger.hilt.android.components.ActivityComponent
