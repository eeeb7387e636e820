/*
 * Function that returns the activity's ViewModelStore when invoked, so the store is looked up at
 * call time.
 */
package com.miberel.filepicker.ui.container

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ContainerActivityViewModelStore(private val thisViewModels: ComponentActivity) :
    kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
