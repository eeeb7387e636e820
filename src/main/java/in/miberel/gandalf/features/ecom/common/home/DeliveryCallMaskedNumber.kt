/*
 * Asks the ecom API for the call masking numbers of one delivery order, by its order id.
 */
package `in`.miberel.gandalf.features.ecom.common.home

import `in`.miberel.gandalf.network.factory.ECOMAPIService

suspend fun deliveryCallMaskedNumber(orderId: Long) = ECOMAPIService.instance.ecomApiAlternate.getDeliveryCallMaskingNumbersAsync(orderId)
