/*
 * Turns failed network calls into an error code plus a readable message. toResultError takes a
 * Retrofit HttpException, reads the error body once, and builds a Result.Error from the status
 * code, a span id and message pair, and meta parsed from the body. toErrorCode maps a thrown
 * exception to an AndroidErrorCodes entry by its type. The pair comes from pairForErrorCode, which
 * sorts the status code into server-reported, ARC-prefixed or unexpected cases.
 */
package com.miberel.network.api.sync

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.microsoft.clarity.Xg.NetworkBuildFlags
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.miberel.network.authentication.data.structure.ErrorResponse
import com.miberel.network.authentication.data.structure.GenericServerFailure
import com.miberel.network.authentication.enums.APIStatusCodes
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.PortUnreachableException
import java.net.SocketTimeoutException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLProtocolException
import kotlin.Pair
import retrofit2.HttpException
import retrofit2.Response

/**
 * Holds no state; each parse creates its own Gson instance.
 */
internal object ErrorDecoder {

    fun <T> toResultError(httpException: HttpException): Result.Error<T> {
        val response: Response<*>? = httpException.response()
        // The body is read into a string once and reused for both the pair and the meta, since
        // reading it again would find it consumed.
        val errorBody = response?.errorBody()?.string()
        val (xSpanId, readableMessage) = pairForResponse(errorBody, response)
        val metaData = getMetaDataIfBadRequest(errorBody)
        // A missing response gives error code 0 and the AR1018 pair.
        return Result.Error(
            xSpanId = xSpanId,
            errorMessage = readableMessage,
            errorCode = response?.code() ?: 0,
            meta = metaData,
            data = errorBody
        )
    }

    fun toErrorCode(e: Throwable): AndroidErrorCodes {
        // Branches are tried in order, so subclasses must stay above their parents:
        // RateLimitExceededException and SocketTimeoutException are IOExceptions, and
        // SSLHandshakeException is an SSLException, so moving the IOException,
        // InterruptedIOException or SSLException branch higher would swallow them.
        return when (e) {
            is RateLimitExceededException ->
                AndroidErrorCodes.RATE_LIMIT_EXCEEDED

            // SSL Failures
            is javax.net.ssl.SSLHandshakeException ->
                if (isChainValidationError(e))
                    // Chosen when the handshake exception's message mentions chain validation, in
                    // any letter case.
                    AndroidErrorCodes.SSL_HANDSHAKE_EXCEPTION_CHAIN_VERIFICATION
                else
                    AndroidErrorCodes.SSL_HANDSHAKE_EXCEPTION
            is SSLPeerUnverifiedException ->
                AndroidErrorCodes.SSL_UNVERIFIED
            is CertPathValidatorException ->
                AndroidErrorCodes.CertPathValidatorException
            is SSLProtocolException ->
                AndroidErrorCodes.SSLProtocolException
            is javax.net.ssl.SSLKeyException ->
                AndroidErrorCodes.SSLKeyException
            is javax.net.ssl.SSLException ->
                AndroidErrorCodes.SSLException

            // Socket Failures
            is SocketTimeoutException ->
                AndroidErrorCodes.OPERATION_TIMED_OUT
            is PortUnreachableException ->
                AndroidErrorCodes.PortUnreachableException
            is ConnectException ->
                AndroidErrorCodes.CONNECT_EXCEPTION
            is java.net.NoRouteToHostException ->
                AndroidErrorCodes.NoRouteToHostException
            is java.net.BindException ->
                AndroidErrorCodes.BindException
            is java.net.UnknownHostException -> AndroidErrorCodes.UNKNOWN_HOST
            is okhttp3.internal.http2.ConnectionShutdownException ->
                AndroidErrorCodes.CONNECTION_SHUTDOWN
            is InterruptedIOException ->
                AndroidErrorCodes.InterruptedIOException
            is java.net.MalformedURLException ->
                AndroidErrorCodes.MalformedURLException
            is EOFException ->
                AndroidErrorCodes.EOFException
            is IOException -> AndroidErrorCodes.SERVER_UNREACHABLE
            is IllegalStateException -> AndroidErrorCodes.ILLEGAL_STATE_EXCEPTION
            is JsonSyntaxException -> AndroidErrorCodes.JSON_SYNTAX_EXCEPTION
            else -> AndroidErrorCodes.COULD_NOT_RESOLVE_EXCEPTION
        }
    }

    /**
     * @param errorBody A JSON string consumed at [ErrorDecoder.toResultError]
     */
    private fun getMetaDataIfBadRequest(errorBody: String?): Any? {
        // The anonymous TypeToken captures ErrorResponse as the target type for Gson.
        val errorBodyTypeToken = object : TypeToken<ErrorResponse>() {}
        val type: Type = errorBodyTypeToken.type
        // Any exception from parsing or from casting the result to ErrorResponse, such as a
        // non-JSON body, is printed and yields null meta.
        return try {
            (GsonInstrumentation.fromJson<Any?>(Gson(), errorBody, type) as ErrorResponse).meta
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * @param errorBody A JSON string from possibly a Retrofit HTTP response.
     * @param response A Retrofit object that contains the result of a failed HTTP request.
     */
    private fun pairForResponse(errorBody: String?, response: Response<*>?): Pair<String, String> =
        response?.let {
            // The span id is read from the x_span_id response header and the HTTP status message
            // goes in as the last argument; a null response instead gives AR1018 with its readable
            // text.
            pairForErrorCode(it.code(), errorBody, it.headers()["x_span_id"], it.message())
        } ?: AndroidErrorCodes.NO_RESPONSE_DEFINED.run { Pair(xSpanId, readable()) }

    /**
     * @param xSpanHeader A header delivered with Retrofit HTTP responses.
     *
     * @param errorBody A JSON string from possibly a Retrofit HTTP response.
     *
     * @param response The status message of a failed HTTP response.
     *
     * May be null.
     */
    internal fun pairForErrorCode(
        errorCode: Int,
        errorBody: String?,
        xSpanHeader: String?,
        response: String?
    ): Pair<String, String> = when {
        // Codes accepted by Kg.HttpErrorCodes.a carry the server's span id and message. Codes accepted by
        // Kg.HttpErrorCodes.b get an ARC-prefixed code. Every other code maps to AR1017.
        com.microsoft.clarity.Kg.HttpErrorCodes.a(errorCode) -> pairForApiStatus(errorCode, errorBody, xSpanHeader)
        // Branches are checked in order, so a code accepted by both checks takes the
        // server-message branch.
        com.microsoft.clarity.Kg.HttpErrorCodes.b(errorCode) -> buildArcPair(response, errorCode)
        else -> AndroidErrorCodes.UNEXPECTED_ERROR_CODE_RECEIVED.run { Pair(xSpanId, readable()) }
    }

    /**
     * Other codes pair the server's span id header with the message parsed from the body.
     */
    private fun pairForApiStatus(
        errorCode: Int,
        errorBody: String?, xSpanHeader: String?
    ): Pair<String, String> =
        if (errorCode == APIStatusCodes.API_NOT_FOUND.code)
            /**
             * A not-found code ignores the body and header and reports AR1013.
             */
            AndroidErrorCodes.SERVER_ENDPOINT_NOT_YET_DEPLOYED.run { Pair(xSpanId, readable()) }
        else Pair(
            xSpanHeader ?: AndroidErrorCodes.X_SPAN_HEADER_NOT_DELIVERED.xSpanId, //AR1016
            extractServerMessage(errorBody)
        )

    /**
     * For status 503 the code becomes ARC503, and the status message is kept only if
     * sanitizeMessage accepts it.
     */
    private fun buildArcPair(response: String?, errorCode: Int): Pair<String, String> =
        Pair("ARC$errorCode", sanitizeMessage(response))

    /**
     * @param response The error body of a failed HTTP request.
     */
    private fun extractServerMessage(response: String?): String =
        if (response != null) {
            // Only JsonParseException, including its subclass JsonSyntaxException, is caught here;
            // any other exception from parsing reaches the caller.
            try {
                Gson().let {
                    val serverFailure =
                        GsonInstrumentation.fromJson(it, response, GenericServerFailure::class.java)
                    // A body that parses to null or has no message field gives the AR1015 text.
                    serverFailure?.message
                        ?: AndroidErrorCodes.NO_MESSAGE_FROM_RESPONSE.readable()
                }
            } catch (jsonException: JsonParseException) {
                AndroidErrorCodes.COULD_NOT_PARSE_ERROR.readable()
            }
        } else {
            AndroidErrorCodes.NO_MESSAGE_FROM_RESPONSE.readable()
        }
    /**
     * A null message counts as not a chain validation error.
     */
    private fun isChainValidationError(e: Throwable): Boolean =
        e.message?.contains("Chain validation", ignoreCase = true) ?: false

    /**
     * A null message, or one that NetworkBuildFlags.e rejects, is replaced by the AR1014 text.
     */
    private fun sanitizeMessage(message: String?): String =
        if (message == null || !NetworkBuildFlags.e(message)) AndroidErrorCodes.SERVER_FAILED_TO_PROCESS.readable() else message
}
