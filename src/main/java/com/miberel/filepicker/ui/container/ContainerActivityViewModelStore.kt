package com.miberel.filepicker.ui.container

import androidx.activity.ComponentActivity
import com.microsoft.clarity.m3.w

/**
 * Returns the activity's own store on every invoke.
 */
internal class ContainerActivityViewModelStore(private val thisViewModels: ComponentActivity) :
    kotlin.jvm.functions.Function0<w> {
    override fun invoke(): w {
        return thisViewModels.viewModelStore
    }
}
