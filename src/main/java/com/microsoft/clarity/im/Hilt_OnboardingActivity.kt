package com.microsoft.clarity.im

import `in`.miberel.gandalf.base.BaseActivity

/** OnboardingActivity's base (Hilt_OnboardingActivity): the app's base activity, which holds Hilt's activity component. */
abstract class Hilt_OnboardingActivity : BaseActivity()
