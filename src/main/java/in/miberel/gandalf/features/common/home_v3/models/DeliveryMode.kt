/*
 * Enumerates the three delivery modes a value can take.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

enum class DeliveryMode { FOOD_DELIVERY, BIKE_TAXI, BOTH }
