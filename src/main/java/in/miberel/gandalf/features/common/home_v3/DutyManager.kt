/*
 * Turns a duty toggle request into a DutyOutputs action: off requests depend only on
 * DutyStateUtils.canGoOffDuty(state), on requests on goOn and canStayOnDuty. The companion adds a
 * slot-list check that works without an instance.
 */
package `in`.miberel.gandalf.features.common.home_v3

import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.utils.SlotStateUtils

class DutyManager {
    fun resolveDutyOutput( goOn: Boolean, isOnDutyRequest: Boolean, state: Int,): DutyOutputs {
        return if (!isOnDutyRequest) {
            resolveOffDuty(state)
        } else {
            resolveOnDuty(state, goOn)
        }
    }

    fun resolveOffDuty(state: Int): DutyOutputs {
        return when {
            DutyStateUtils.canGoOffDuty(state) -> DutyOutputs.GO_OFF_DUTY
            else -> DutyOutputs.NO_CHANGE
        }
    }

    /**
     * goOn true gives GO_ON_DUTY in either branch; only with goOn false does canStayOnDuty pick
     * ON_DUTY_WITHOUT_API over GO_OFF_DUTY.
     */
    fun resolveOnDuty(state: Int, goOn: Boolean): DutyOutputs {
        return when {
            DutyStateUtils.canStayOnDuty(state) -> {
                when {
                    goOn -> DutyOutputs.GO_ON_DUTY
                    else -> DutyOutputs.ON_DUTY_WITHOUT_API
                }
            }
            else -> {
                when {
                    goOn -> DutyOutputs.GO_ON_DUTY
                    else -> DutyOutputs.GO_OFF_DUTY
                }
            }
        }
    }

    companion object {
        /**
         * True if any slot is active or running; an empty list gives false.
         */
        fun hasOngoingSlot(slotsData: ArrayList<SlotData>): Boolean {
            return slotsData.asSequence()
                .filter {
                    SlotStateUtils.isActiveSlot(it) || SlotStateUtils.isRunningSlot(it)
                }.count() > 0
        }
    }
}
