/*
 * Sends a runsheet freeze request to the ecom API for the rider id in the current session.
 */
package `in`.miberel.gandalf.features.ecom.common.home

import session.SessionManager

import `in`.miberel.gandalf.network.factory.ECOMAPIService

suspend fun FreezeRunsheetData() = ECOMAPIService.instance.ecomApiAlternate.freezeRunsheetDataAsync(
    SessionManager.getInstance().getRiderId())
