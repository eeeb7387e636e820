/*
 * Function that returns the activity's default ViewModelProvider.Factory, read on each invoke
 * rather than at construction.
 */
package com.miberel.filepicker.ui.container

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ContainerActivityViewModelFactory(private val thisViewModels: ComponentActivity) :
    kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
