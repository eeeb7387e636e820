package com.microsoft.clarity.vk

/** The Hilt base of HyperlocalActivity (Hilt_HyperlocalActivity): the app's BaseActivity holds its component. */
typealias t0 = `in`.miberel.gandalf.base.BaseActivity
