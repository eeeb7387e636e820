/*
 * Shows a warning bottom sheet whose title, subtitle, hint and two bullets come from string
 * resources, and routes its two buttons to caller actions. The sheet is built and shown inside
 * postToMainThread, so the method can be called from a background thread. The first button runs
 * the suspend acknowledgement callback in a new coroutine on Dispatchers.Main, and the second
 * calls onCancel directly.
 */
package `in`.miberel.gandalf.offduty.ui

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.listeners.SheetActionCallback
import com.microsoft.clarity.resources.StringRes
import com.microsoft.clarity.sheets.InfoBottomSheet
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel
import `in`.miberel.gandalf.utils.extensions.postToMainThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ShowDialogForMGHit {

    fun showWarningDialog(
        context: Context,
        callBackOnAcknowledgement: suspend () ->Unit,
        onCancel: () -> Unit
    ) {
        postToMainThread {
            InfoBottomSheet(
                headerModel = SheetHeaderModel(
                    title = context.getString(StringRes.mg_hit_warning_title),
                    subTitle = context.getString(StringRes.mg_hit_warning_subtitle),
                    hint = context.getString(StringRes.mg_hit_warning_hint),
                    bullets = listOf(
                        context.getString(StringRes.mg_hit_warning_first_option),
                        context.getString(StringRes.mg_hit_warning_second_option)
                    ),
                ),
                callback = object : SheetActionCallback {
                    // Adds nothing to the interface default.
                    override fun onSheetShown() {
                        super.onSheetShown()
                    }

                    override fun onSecondCTAButtonClick(bottomSheetDialog: BottomSheetDialog) {
                        super.onSecondCTAButtonClick(bottomSheetDialog)
                        // Calls this callback's own onDismiss before onCancel, and the
                        // bottomSheetDialog argument is not used here.
                        onDismiss()
                        onCancel.invoke()
                    }

                    override fun onFirstCTAButtonClick(bottomSheetDialog: BottomSheetDialog) {
                        super.onFirstCTAButtonClick(bottomSheetDialog)
                        onDismiss()
                        // This scope has no parent job, so the coroutine is not cancelled along
                        // with the sheet or any screen lifecycle.
                        kotlinx.coroutines.CoroutineScope(Dispatchers.Main).launch {
                            callBackOnAcknowledgement.invoke()
                        }
                    }

                    override fun onDismiss() {
                        super.onDismiss()
                    }

                }
            ).show(context)
        }
    }
}
