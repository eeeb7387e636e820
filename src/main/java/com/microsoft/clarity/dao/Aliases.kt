package com.microsoft.clarity.dao

/** The slot-options DAO, under the name FetchSlotOptionsWorker uses. */
typealias SlotOptionsDao = com.microsoft.clarity.Ii.SlotOptionsDao
