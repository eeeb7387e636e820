/*
 * Ignores the clicked grid item and serves as the default click action of
 * SlotVerticalGridInfoAdapter.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots.vertical_grid

import `in`.miberel.gandalf.features.common.slots.models.SlotVerticalGridInfo

internal object NoOpClickAction : (SlotVerticalGridInfo) -> Unit {
    override fun invoke(p1: SlotVerticalGridInfo) {}
}
