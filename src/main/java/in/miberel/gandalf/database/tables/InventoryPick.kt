package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

/** The "pick the inventory" row of the custom-pick list, with its label. */
@Keep
data class InventoryPick(val text: String)
