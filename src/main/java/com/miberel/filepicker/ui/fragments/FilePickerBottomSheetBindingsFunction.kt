package com.miberel.filepicker.ui.fragments

import android.view.View
import com.miberel.filepicker.databinding.FilePickSelectionShetBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to FilePickSelectionShetBinding.bind with arity 1. The descriptor string must
 * match bind's JVM signature. It is passed to the binding delegate in FilePickerBottomSheet.
 */
internal object FilePickerBottomSheetBindingsFunction :
    FunctionReferenceImpl(
        1,
        FilePickSelectionShetBinding::class.java,
        "bind",
        "bind(Landroid/view/View;)Lcom/miberel/filepicker/databinding/FilePickSelectionShetBinding;",
        0
    ), kotlin.jvm.functions.Function1<View, FilePickSelectionShetBinding> {
    override fun invoke(p1: View): FilePickSelectionShetBinding {
        return FilePickSelectionShetBinding.bind(p1)
    }
}
