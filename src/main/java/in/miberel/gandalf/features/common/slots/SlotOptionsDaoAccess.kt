package `in`.miberel.gandalf.features.common.slots

import com.microsoft.clarity.dao.SlotOptionsDao
import `in`.miberel.gandalf.database.RoomDb

/** The slot-options DAO, under the name FetchSlotOptionsWorker calls it by. */
internal fun RoomDb.slotItemDao(): SlotOptionsDao = getSlotItemDao()

/** The core (Frodo) backend's service for the signed-in rider, as FetchSlotOptionsWorker asks for it. */
internal fun com.microsoft.clarity.repository.RepositoryProvider.getFrodoServiceRepository() = com.microsoft.clarity.Tm.f.a.v()
