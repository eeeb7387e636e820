package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * number and id are non-null Ints with no defaults, and only name is optional.
 */
@Keep
data class Inventory_skus(
    @c("name")
      var name: String? = null,
    @c("quantity")
    var number : Int,
    @c("id")
    var id: Int

    )
