/*
 * Fetches rider details from the ecom API for the rider id stored in the current session.
 */
package `in`.miberel.gandalf.features.ecom.common.home

import session.SessionManager

import `in`.miberel.gandalf.network.factory.ECOMAPIService

suspend fun ecomRiderDetailsData() = ECOMAPIService.instance.ecomApiAlternate.getEcomRiderDetailsAsync(SessionManager.getInstance().getRiderId())
