package com.cylatia.gongduhaoshu.utils

import org.json.JSONObject
import java.net.URL
import java.security.MessageDigest

object MD5Utils {
    private const val APP_SECRET = "gdhs-app-secret"

    /**
     * Lowercase MD5 hex of the URL path, the JSON body as sent, the timestamp and the app secret,
     * joined in that order. The same input always gives the same signature.
     */
    fun getSignature(url: URL, json: JSONObject, timestamp: Long): String? {
        val text = url.path + json.toString() + timestamp + APP_SECRET
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
