/*
 * Gives the call library's default SIM resolver a name in this package.
 */
package com.microsoft.clarity.telephony

typealias DefaultSimResolver = com.miberel.call.phone.structure.DefaultSimResolver
