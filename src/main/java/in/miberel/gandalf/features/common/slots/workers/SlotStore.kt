package `in`.miberel.gandalf.features.common.slots.workers

import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.features.common.slots.models.SlotData

// The names under which the slot workers reach the app's slot store (SqliteHelper's slots table).

/** The process's SqliteHelper. */
internal fun BaseActivity.Companion.getDatabase(): SqliteHelper = com.microsoft.clarity.yi.SqliteHelperProvider.b()

/** The stored slots of [slotDate] and of the status [actionType], each where given. */
internal fun SqliteHelper.getSlotsForActionType(slotDate: String?, actionType: String?): ArrayList<SlotData> =
    readAllSlotData(slotDate, actionType)

internal fun SqliteHelper.getSlotByID(slotId: String?): SlotData? = getSlotById(slotId)

internal fun SqliteHelper.deleteSlot(slotId: String?): Int = S(slotId)
