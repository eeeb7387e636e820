package com.miberel.network.authentication.core.authentication.authenticator

/**
 * To represent an un-authorized rider
 * */
internal class UnAuthorizedRiderException(message: String) : Throwable(message)
