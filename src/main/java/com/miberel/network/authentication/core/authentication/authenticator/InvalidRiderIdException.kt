package com.miberel.network.authentication.core.authentication.authenticator

/**
 * To represent an Invalid Rider Id
 * */
internal class InvalidRiderIdException : Throwable()
