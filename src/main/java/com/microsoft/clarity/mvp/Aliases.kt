/*
 * Re-exports qi's two presenter types under this package's names.
 */
package com.microsoft.clarity.mvp

typealias Presenter = com.microsoft.clarity.qi.Presenter
typealias BasePresenter = com.microsoft.clarity.qi.BasePresenter
