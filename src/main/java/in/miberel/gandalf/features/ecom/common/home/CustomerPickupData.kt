/*
 * Requests reverse order data from the ecom API for the rider id held in the current session,
 * passing the given request data along.
 */
package `in`.miberel.gandalf.features.ecom.common.home

import session.SessionManager

import `in`.miberel.gandalf.features.ecom.common.models.EcomOrderReqData
import `in`.miberel.gandalf.network.factory.ECOMAPIService

suspend fun customerPickupData(reqData: EcomOrderReqData) = ECOMAPIService.instance.ecomApiAlternate.getEcomRevOrderDataAsync(SessionManager.getInstance().getRiderId(),reqData)
