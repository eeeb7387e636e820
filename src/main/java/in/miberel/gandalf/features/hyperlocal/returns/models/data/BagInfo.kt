/*
 * Immutable bag record with an integer id and a name, usable as a RowItem.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.data

import androidx.annotation.Keep
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom.RowItem

@Keep
data class BagInfo(val id: Int, val name: String): RowItem()
