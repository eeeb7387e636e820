package com.miberel.filepicker.ui.container

import androidx.activity.ComponentActivity
import com.microsoft.clarity.o3.a
import kotlin.jvm.functions.Function0

/**
 * A supplied producer always wins. The activity's default extras are used only when no producer is
 * given.
 */
internal class ContainerActivityViewModelExtras(
    private val extrasProducer: (() -> a)?,
    private val thisViewModels: ComponentActivity
) : Function0<a> {
    override fun invoke(): a {
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
