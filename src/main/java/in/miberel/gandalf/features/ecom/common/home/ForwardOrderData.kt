/*
 * Fetches the detail of one forward order from the ecom API by its order id.
 */
package `in`.miberel.gandalf.features.ecom.common.home

import `in`.miberel.gandalf.network.factory.ECOMAPIService

suspend fun forwardOrderData(orderId: Long) = ECOMAPIService.instance.ecomApiAlternate.getEcomFwdOrderDetailAsync(orderId)
