package com.microsoft.clarity.mvp

typealias Presenter = com.microsoft.clarity.qi.a
typealias BasePresenter = com.microsoft.clarity.qi.d
