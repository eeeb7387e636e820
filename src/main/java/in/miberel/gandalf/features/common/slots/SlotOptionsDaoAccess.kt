package `in`.miberel.gandalf.features.common.slots

import com.microsoft.clarity.dao.SlotOptionsDao
import `in`.miberel.gandalf.database.RoomDb

/** The slot-options DAO, under the name FetchSlotOptionsWorker calls it by. */
internal fun RoomDb.slotItemDao(): SlotOptionsDao = getSlotItemDao()
