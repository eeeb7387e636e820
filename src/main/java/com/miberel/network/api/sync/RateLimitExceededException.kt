/*
 * Fixed-message IOException that ErrorDecoder maps to AR1032, checked before plain IOException.
 */
package com.miberel.network.api.sync

import java.io.IOException

class RateLimitExceededException: IOException("Rate limit exceeded..")
