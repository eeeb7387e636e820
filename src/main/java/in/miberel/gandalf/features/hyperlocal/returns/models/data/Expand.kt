/*
 * Pairs an Order with an isExpanded flag that can be changed in place.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.data

import androidx.annotation.Keep

@Keep
data class Expand(var isExpanded: Boolean, var order: Order )
