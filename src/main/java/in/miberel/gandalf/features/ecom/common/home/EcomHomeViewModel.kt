/*
 * Holds a comparator for ranking order update items by their index.
 */
package `in`.miberel.gandalf.features.ecom.common.home

import `in`.miberel.gandalf.features.ecom.common.models.EcomOrderUpdateData

class EcomHomeViewModel {

    // Orders update items by their index, ascending.
    class OrderIndexComparator : Comparator<EcomOrderUpdateData> {
        override fun compare(order1: EcomOrderUpdateData, order2: EcomOrderUpdateData): Int {
            // Returns 0 for equal indices, and compareValues ranks a null below any value.
            return compareValues(order1.index, order2.index)
        }
    }
}
