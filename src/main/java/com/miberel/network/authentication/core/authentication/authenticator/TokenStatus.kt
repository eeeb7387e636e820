/*
 * Pairs a TokenStates value with an optional token, which is null by default.
 */
package com.miberel.network.authentication.core.authentication.authenticator

import androidx.annotation.Keep

@Keep
internal data class TokenStatus(
	val tokenState: TokenStates,
	val token: String? = null,
)
