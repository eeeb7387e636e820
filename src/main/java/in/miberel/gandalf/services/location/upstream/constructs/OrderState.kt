/*
 * Whether orders are still being searched for or already in place.
 */
package `in`.miberel.gandalf.services.location.upstream.constructs

enum class OrderState{
    SEARCHING_FOR_ORDERS,
    ORDERS_IN_PLACE
}
