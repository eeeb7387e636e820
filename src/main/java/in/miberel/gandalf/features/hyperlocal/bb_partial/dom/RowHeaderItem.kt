/*
 * RowItem subtype that carries only a category string, kept from shrinking.
 */
package `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom

import androidx.annotation.Keep

@Keep
class RowHeaderItem(val category: String) : RowItem()
