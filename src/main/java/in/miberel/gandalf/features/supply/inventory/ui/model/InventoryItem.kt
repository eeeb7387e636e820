package `in`.miberel.gandalf.features.supply.inventory.ui.model

/** One thing the inventory screen is told (a state it draws). */
typealias InventoryItem = uistate.InventoryUiState
