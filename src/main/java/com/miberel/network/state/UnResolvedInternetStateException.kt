/*
 * Exception subclass built only from a nullable message passed to Exception.
 */
package com.miberel.network.state

class UnResolvedInternetStateException : Exception {
    constructor(message: String?) : super(message)
}
