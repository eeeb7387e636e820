package `in`.miberel.gandalf.features.ecom.common.nc

import android.os.CountDownTimer
import `in`.miberel.gandalf.features.ecom.common.models.NCRequestData
import java.lang.ref.WeakReference

/**
 * Ticks once per second. With a total of 30_000 ms, about 30 ticks arrive, so progress climbs
 * toward 30 before onFinish.
 */
class NcBSDialogCountdownTimer(
    private val reference: WeakReference<NcBSDialog>,
    private val dialog: NcBSDialog,
    totalTimeLeftInMillis: Long
) : CountDownTimer(totalTimeLeftInMillis, 1_000) {

    override fun onTick(millisUntilFinished: Long) {
        // Only touch the binding while the dialog is still alive and attached.
        if (reference.get() != null && dialog.isAdded) {
            dialog.elapsedSeconds++       // One tick per second (interval 1_000 ms).
            dialog.binding.progressBar.progress =
                dialog.elapsedSeconds                                    // Progress Update
        }
    }

    override fun onFinish() {
        // Fetch again on timeout unless a request is already in flight.
        if (dialog.isAdded && !dialog.viewModel.isLoading()) {
            dialog.viewModel.fetchNc(NCRequestData(dialog.awbNumber), isTimerTriggered = true)
        }
    }


}
