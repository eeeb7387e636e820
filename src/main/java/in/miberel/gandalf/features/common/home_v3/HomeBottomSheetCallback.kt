/*
 * Overrides four sheet listener callbacks. Each override only calls the inherited default with the
 * same arguments, so this listener behaves exactly like the interface defaults.
 */
package `in`.miberel.gandalf.features.common.home_v3

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Rn.SingleButtonSheetListener

class HomeBottomSheetCallback : SingleButtonSheetListener {

    override fun a(sheet: BottomSheetDialog, source: String?) {
        super.a(sheet, source)
    }

    override fun onCancel() {
        super.onCancel()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun e(sheet: BottomSheetDialog) {
        super.e(sheet)
    }
}
