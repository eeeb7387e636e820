/*
 * Decides from the status message and the item counts whether inventory is assigned and whether
 * the scanned counts have caught up with it.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import `in`.miberel.gandalf.utils.extensions.toLowerCaseEnglish

@Keep
data class InventoryStatus(
    @SerializedName("message") val message: String = "success",
    @SerializedName("inventory") val inventory: Inventory,
    @SerializedName("scanned_inventory") val scannedInventory: ScannedInventory?
) {
    fun inventoryAssigned(): Boolean {
        return !inventoryNotAssigned()
    }

    fun inventoryNotAssigned(): Boolean {
        // Needs both a "not assigned" message, compared after toLowerCaseEnglish, and no positive
        // item total. A positive total means assigned whatever the message says.
        return message.toLowerCaseEnglish().contains("not assigned") && inventoryTotalCount() <= 0
    }

    fun inventoryTotalCount(): Int {
        return this.inventory.noOfBags + this.inventory.noOfTshirts
    }

    fun inventoryScannedTotalCount(): Int {
        val scannedInventory = this.scannedInventory ?: return 0
        return scannedInventory.bags + scannedInventory.tshirts
    }

    fun isScanningComplete(): Boolean {
        if (inventoryNotAssigned()) return false
        if (scannedInventory == null) return false
        // Only totals are compared, so 2 bags and 3 T-shirts assigned against 4 bags and 1 T-shirt
        // scanned counts as complete.
        return inventoryTotalCount() == inventoryScannedTotalCount()
    }
}
