/*
 * Asks fetchSlotOptions for slot options with no arguments and returns the result.
 */
package `in`.miberel.gandalf.features.common.slots

import com.microsoft.clarity.Tm.f
import `in`.miberel.gandalf.features.common.slots.models.SlotOptionsInfo

internal suspend fun getUpdatedSlotOptionsInfoResponse(): SlotOptionsInfo = f.a.v().fetchSlotOptions()
