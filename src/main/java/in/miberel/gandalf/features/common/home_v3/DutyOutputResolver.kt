package `in`.miberel.gandalf.features.common.home_v3

import com.microsoft.clarity.Vn.SlotTiming
import com.microsoft.clarity.qj.DutyStatus
import `in`.miberel.gandalf.features.common.slots.models.SlotData

/**
 * Resolves which [DutyOutputs] to act on from the duty toggle input
 * (isOn/isChange) and the current duty status.
 */
class DutyOutputResolver {

    /**
     * Maps (isOn, isChange) input and the current status to a [DutyOutputs].
     *
     * @param isOn     true when the user wants to go ON duty
     * @param isChange when false, only the off-duty check runs
     * @param status   current duty status, checked with [b.a] and [b.b]
     * @return         the [DutyOutputs] to act on
     */
    fun resolveDutyOutput(isOn: Boolean, isChange: Boolean, status: Int): DutyOutputs {
        // When isChange is false, isOn is ignored entirely.
        return when {
            !isChange -> getOffDutyOutput(status)
            else -> getOnDutyOutput(status, isOn)
        }
    }

    /**
     * Output for a duty change: going on duty always gives [DutyOutputs.GO_ON_DUTY];
     * otherwise [b.a] on [status] selects [DutyOutputs.ON_DUTY_WITHOUT_API]
     * or [DutyOutputs.GO_OFF_DUTY].
     */
    fun getOnDutyOutput(status: Int, isOn: Boolean): DutyOutputs {
        // isOn true always gives GO_ON_DUTY. b.a only picks the result for isOn false: true gives
        // ON_DUTY_WITHOUT_API, false gives GO_OFF_DUTY.
        return when {
            DutyStatus.a(status) -> {
                when {
                    isOn -> DutyOutputs.GO_ON_DUTY
                    else -> DutyOutputs.ON_DUTY_WITHOUT_API
                }
            }
            else -> {
                when {
                    isOn -> DutyOutputs.GO_ON_DUTY
                    else -> DutyOutputs.GO_OFF_DUTY
                }
            }
        }
    }

    /**
     * Output without a duty change: [DutyOutputs.GO_OFF_DUTY] when [b.b] holds
     * for [status], else [DutyOutputs.NO_CHANGE].
     */
    fun getOffDutyOutput(status: Int): DutyOutputs {
        return when {
            // Only b.b decides here. There is no path to GO_ON_DUTY without a change.
            DutyStatus.b(status) -> DutyOutputs.GO_OFF_DUTY
            else -> DutyOutputs.NO_CHANGE
        }
    }

    /**
     * An empty slot list gives false, because no slot can pass G.g or G.h.
     */
    companion object {
        /**
         * True if any slot passes the [G.g] or [G.h] check.
         */
        fun hasActiveSlots(slotsData: ArrayList<SlotData>) =
            slotsData.asSequence().filter { SlotTiming.g(it) || SlotTiming.h(it) }.count() > 0
    }
}
