/*
 * One SKU entry: an optional name, plus an integer id and quantity, with quantity stored in
 * number.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Inventory_skus(
    @SerializedName("name")
      var name: String? = null,
    @SerializedName("quantity")
    var number : Int,
    @SerializedName("id")
    var id: Int

    )
