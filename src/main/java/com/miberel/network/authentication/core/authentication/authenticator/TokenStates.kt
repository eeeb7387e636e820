package com.miberel.network.authentication.core.authentication.authenticator

/**
 * These states are carried in TokenStatus, together with an optional token.
 */
internal enum class TokenStates {
	/**
	 * To represent the token needs to be updated
	 * */
	UPDATE_TOKEN,

	/**
	 * To stop the flow
	 * */
	EXIT_FUNCTION,

	/**
	 * No change in the token
	 * */
	PROCEED_WITH_NO_CHANGE
}
