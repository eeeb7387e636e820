package com.miberel.network.authentication.core.authentication.authenticator

import com.google.gson.JsonObject
import com.miberel.network.authentication.core.interfaces.BaseAPI
import com.miberel.network.setup.RetrofitOptions
import com.miberel.network.setup.RetrofitSetup
import com.microsoft.clarity.Og.NetworkEvents
import com.microsoft.clarity.Pg.TokenExpiryEvent
import com.microsoft.clarity.Ug.AuthSession
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by renewing the session token through validate_token and sending the call again
 * with the new token. When the rider has no id or the server refuses the renewal, the rider is
 * signed out (a token-expiry event) and the 401 stands.
 */
internal object TokenAuthenticator : Authenticator {

    private val baseApi: BaseAPI by lazy { RetrofitOptions(BaseAPI::class.java).withNoAuthenticationErrorDisabled }

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        // One renewal per call: a second 401 after a renewal is final.
        if (response.priorResponse != null) return null
        val sentToken = response.request.header(RetrofitSetup.AUTHORIZATION)
            ?.removePrefix(RetrofitSetup.TOKEN_PREFIX)
        val status = try {
            tokenStatus(sentToken)
        } catch (e: InvalidRiderIdException) {
            NetworkEvents.a.b(TokenExpiryEvent(e.message ?: "invalid rider id"))
            TokenStatus(TokenStates.EXIT_FUNCTION)
        } catch (e: UnAuthorizedRiderException) {
            NetworkEvents.a.b(TokenExpiryEvent(e.message ?: "unauthorized"))
            TokenStatus(TokenStates.EXIT_FUNCTION)
        }
        return when (status.tokenState) {
            TokenStates.EXIT_FUNCTION -> null
            TokenStates.UPDATE_TOKEN, TokenStates.PROCEED_WITH_NO_CHANGE ->
                response.request.newBuilder()
                    .header(RetrofitSetup.AUTHORIZATION, RetrofitSetup.TOKEN_PREFIX + status.token)
                    .build()
        }
    }

    private fun tokenStatus(sentToken: String?): TokenStatus {
        val current = AuthSession.c()
        // Another call renewed the token meanwhile: send this one again with it.
        if (current.isNotBlank() && current != sentToken) {
            return TokenStatus(TokenStates.PROCEED_WITH_NO_CHANGE, current)
        }
        val riderId = AuthSession.riderId()
        if (riderId <= 0) throw InvalidRiderIdException()
        val body = JsonObject().apply {
            addProperty("token", current)
            addProperty("device_id", AuthSession.deviceId())
        }.toString().toRequestBody("application/json".toMediaType())
        val answer = baseApi.validateToken(riderId, body).execute()
        val token = answer.body()?.token
        if (!answer.isSuccessful || token.isNullOrBlank()) {
            throw UnAuthorizedRiderException("validate_token answered ${answer.code()}")
        }
        AuthSession.j(token)
        return TokenStatus(TokenStates.UPDATE_TOKEN, token)
    }
}
