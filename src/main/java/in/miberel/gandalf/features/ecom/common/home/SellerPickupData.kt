/*
 * Requests reverse order data for the session's rider with the same API call as
 * customerPickupData, so any difference comes only from reqData.
 */
package `in`.miberel.gandalf.features.ecom.common.home

import session.SessionManager

import `in`.miberel.gandalf.features.ecom.common.models.EcomOrderReqData
import `in`.miberel.gandalf.network.factory.ECOMAPIService

suspend fun sellerPickupData(reqData: EcomOrderReqData) = ECOMAPIService.instance.ecomApiAlternate.getEcomRevOrderDataAsync(SessionManager.getInstance().getRiderId(),reqData)
