/*
 * Orders pickup and drop markers by ascending sequence; compareValues ranks a null sequence first.
 */
package `in`.miberel.gandalf.features.common.home_v3

import `in`.miberel.gandalf.features.hyperlocal.models.PickupDropLocationMarker

class SequenceComparator : Comparator<PickupDropLocationMarker> {
    override fun compare(o1: PickupDropLocationMarker, o2: PickupDropLocationMarker): Int {
        return compareValues(o1.sequence, o2.sequence)
    }
}
