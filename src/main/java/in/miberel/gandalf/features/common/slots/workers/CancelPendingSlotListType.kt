/*
 * Gives Gson the generic ArrayList<SlotData> type, which erasure would otherwise hide.
 */
package `in`.miberel.gandalf.features.common.slots.workers

import com.google.gson.reflect.TypeToken
import `in`.miberel.gandalf.features.common.slots.models.SlotData

class CancelPendingSlotListType : TypeToken<ArrayList<SlotData>>()
