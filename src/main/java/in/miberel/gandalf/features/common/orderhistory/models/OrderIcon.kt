/*
 * A fixed set of five icon kinds for order history entries.
 */
package `in`.miberel.gandalf.features.common.orderhistory.models

enum class OrderIcon {
    DELIVERED, ERROR, REASSIGNED, MDND, RDC
}
