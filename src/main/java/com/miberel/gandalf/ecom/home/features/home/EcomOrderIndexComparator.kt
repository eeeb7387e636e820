/*
 * Sorts order-update records in ascending order of their index field, for sorting calls or sorted
 * collections.
 */
package com.miberel.gandalf.ecom.home.features.home

import com.miberel.gandalf.ecom.core.data.common.EcomOrderUpdateData

import java.util.Comparator

class EcomOrderIndexComparator : Comparator<EcomOrderUpdateData> {
    override fun compare(o1: EcomOrderUpdateData, o2: EcomOrderUpdateData): Int {
        return compareValues(o1.index, o2.index)
    }
}
