package com.cylatia.gongduhaoshu.utils

import android.util.Base64
import org.json.JSONObject
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts request params with AES/CBC/PKCS5Padding and a fresh random 16-byte IV per call.
 *
 * The key is a setting shared with the API server: the system property gdhs.aes.key, by default
 * "0123456789abcdef0123456789abcdef". The key bytes are the UTF-8 bytes of that text, so the
 * 32-character default is an AES-256 key. The server reads the same property with the same
 * default.
 */
object AesCbcEncryptor {
    private const val DEFAULT_KEY = "0123456789abcdef0123456789abcdef"

    /**
     * Both values are Base64 without line breaks (NO_WRAP).
     */
    class EncryptResult(val base64Iv: String, val base64EncryptedData: String)

    fun encryptJsonParams(json: JSONObject): EncryptResult {
        val key = System.getProperty("gdhs.aes.key", DEFAULT_KEY)!!.toByteArray(Charsets.UTF_8)
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        val data = cipher.doFinal(json.toString().toByteArray(Charsets.UTF_8))
        return EncryptResult(
            Base64.encodeToString(iv, Base64.NO_WRAP),
            Base64.encodeToString(data, Base64.NO_WRAP)
        )
    }
}
