/*
 * Suspending pass-through that returns the given RiderLoginData unchanged.
 */
package `in`.miberel.gandalf.features.supply.authentication

import `in`.miberel.gandalf.features.supply.authentication.models.RiderLoginData

suspend fun verifyTruecallerPayloadResult(tcEndpoint: RiderLoginData) = tcEndpoint
