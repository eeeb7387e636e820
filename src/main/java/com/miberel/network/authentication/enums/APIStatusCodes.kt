/*
 * Names the HTTP status codes this layer distinguishes, each constant carrying its number.
 */
package com.miberel.network.authentication.enums

enum class APIStatusCodes(val code: Int) {
    DELIBERATE_LOG_OUT(412),
    API_NOT_FOUND(404),
    FORBIDDEN_403(403),
    SERVER_UNAVAILABLE(503),
    BAD_REQUEST(400),
    TOO_MANY_REQUESTS_429(429),
    SERVER_FAILED_PROCESSING_500(500),
    CONFLICT_409(409),
    BAD_GATEWAY_502(502),
    /**
     * Shares 503 with SERVER_UNAVAILABLE, so the number alone does not pick one constant.
     */
    SERVICE_UNAVAILABLE_503(503),
}
