package com.microsoft.clarity.kj

import `in`.miberel.gandalf.base.BaseActivity

/** HelpSectionPickerActivity's base (Hilt_HelpSectionPickerActivity): the app's base activity, which holds Hilt's activity component. */
abstract class Hilt_HelpSectionPickerActivity : BaseActivity()
