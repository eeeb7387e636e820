package com.microsoft.clarity.onboarding

import com.microsoft.clarity.config.FeatureFlags
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts the Meta install referrer's utm_content source: AES-256-GCM, data and nonce in hex,
 * the key (hex) from the remote config's META_INSTALL_REFERRER_KEY.
 */
object ReferrerDecryptor {
    @JvmStatic
    fun decrypt(data: String, nonce: String): String =
        decrypt(data, nonce, FeatureFlags.getInstance().getString("META_INSTALL_REFERRER_KEY"))

    @JvmStatic
    fun decrypt(data: String, nonce: String, key: String): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(hex(key), "AES"), GCMParameterSpec(128, hex(nonce)))
        return String(cipher.doFinal(hex(data)), Charsets.UTF_8)
    }

    private fun hex(text: String): ByteArray = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
