package com.microsoft.clarity.oauth

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

/** PKCE (RFC 7636) for the one-tap sign-in's authorization code. */
object PkceUtils {
    private const val FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

    /** A random code verifier: 32 bytes, base64url (43 characters). */
    @JvmStatic
    fun generateCodeVerifier(): String = ByteArray(32).also { SecureRandom().nextBytes(it) }.let { Base64.encodeToString(it, FLAGS) }

    /** The S256 challenge of [verifier]; null when SHA-256 is not available. */
    @JvmStatic
    fun generateCodeChallenge(verifier: String): String? = try {
        Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)), FLAGS)
    } catch (e: Exception) {
        null
    }
}
