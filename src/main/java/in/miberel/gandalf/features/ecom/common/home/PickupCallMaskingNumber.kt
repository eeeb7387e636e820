/*
 * Asks the ecom API for pickup call masking numbers, passing the caller-built request body
 * straight through.
 */
package `in`.miberel.gandalf.features.ecom.common.home

import `in`.miberel.gandalf.network.factory.ECOMAPIService

import okhttp3.RequestBody

suspend fun pickupCallMaskingNumber(body: RequestBody) = ECOMAPIService.instance.ecomApiAlternate.getPickupCallMaskingNumbersAsync(body)
