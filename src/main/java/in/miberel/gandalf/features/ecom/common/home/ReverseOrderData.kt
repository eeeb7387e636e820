/*
 * Fetches the detail of one reverse order from the ecom API, keyed by the awbNumber string.
 */
package `in`.miberel.gandalf.features.ecom.common.home

import `in`.miberel.gandalf.network.factory.ECOMAPIService

suspend fun reverseOrderData(awbNumber: String) = ECOMAPIService.instance.ecomApiAlternate.getEcomRevOrderDetailAsync(awbNumber)
