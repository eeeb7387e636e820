/*
 * Catalogues device-side network failures as codes of the form AR10xx, each paired with a string
 * resource for a readable message. ErrorDecoder picks an entry by exception type or status case
 * and reads its code and its readable text.
 */
package com.miberel.network.api.sync

import android.content.Context
import com.microsoft.clarity.Jg.AppContext
import com.microsoft.clarity.Jg.d

/**
 * Entries that pass only a code use the default resource d.q; every listed entry supplies its own
 * code.
 */
enum class AndroidErrorCodes(
    val xSpanId: String = "ARNYD",
    private val resourceId: Int = d.q
) {
    // Failures that can occur on an android device
    SSL_UNVERIFIED("AR1000", d.u),
    CONNECTION_SHUTDOWN("AR1001", d.e),
    OPERATION_TIMED_OUT("AR1002", d.w),
    UNKNOWN_HOST("AR1003", d.x),
    SERVER_FAILED_TO_PROCESS("AR1014", d.o),
    SERVER_UNREACHABLE("AR1006", d.p),
    ILLEGAL_STATE_EXCEPTION("AR1007"),
    COULD_NOT_RESOLVE_EXCEPTION("AR1008"),
    COULD_NOT_PARSE_ERROR("AR1011"),
    SERVER_ENDPOINT_NOT_YET_DEPLOYED("AR1013", d.f),
    NO_MESSAGE_FROM_RESPONSE("AR1015"),
    X_SPAN_HEADER_NOT_DELIVERED("AR1016"),
    UNEXPECTED_ERROR_CODE_RECEIVED("AR1017"),
    NO_RESPONSE_DEFINED("AR1018"),
    CONNECT_EXCEPTION("AR1019", d.d),
    CertPathValidatorException("AR1020", d.b),
    SSLProtocolException("AR1021", d.v),
    SSLKeyException("AR1022", d.t),
    SSLException("AR1023", d.r),
    PortUnreachableException("AR1024", d.m),
    NoRouteToHostException("AR1025", d.l),
    BindException("AR1026", d.a),
    InterruptedIOException("AR1027", d.i),
    MalformedURLException("AR1028", d.k),
    EOFException("AR1029", d.g),
    SSL_HANDSHAKE_EXCEPTION("AR1030", d.s),
    SSL_HANDSHAKE_EXCEPTION_CHAIN_VERIFICATION("AR1031", d.c),
    RATE_LIMIT_EXCEEDED("AR1032", d.n),
    JSON_SYNTAX_EXCEPTION("AR1033", d.j);

    fun readable(): String {
        // readable resolves the resource through the Context from AppContext.b(); a null Context
        // yields the fixed fallback text instead.
        val context: Context? = AppContext.b()
        val str = context?.getString(resourceId)
        return str ?: " Something went wrong!"
    }}
