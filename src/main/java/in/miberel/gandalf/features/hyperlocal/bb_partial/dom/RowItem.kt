/*
 * Empty open base type, so row kinds such as RowHeaderItem share one supertype.
 */
package `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom

import androidx.annotation.Keep

@Keep
open class RowItem {}
