/*
 * Binds FilePickSelectionShetBinding to an already inflated view. It is passed as a function
 * reference to build the bottom sheet's bindings.
 */
package com.miberel.filepicker.ui.fragments

import android.view.View
import com.miberel.filepicker.databinding.FilePickSelectionShetBinding

internal object FilePickerBottomSheetBindingsFunction :
    kotlin.jvm.functions.Function1<View, FilePickSelectionShetBinding> {
    override fun invoke(p1: View): FilePickSelectionShetBinding {
        return FilePickSelectionShetBinding.bind(p1)
    }
}
