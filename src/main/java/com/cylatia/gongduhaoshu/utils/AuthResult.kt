package com.cylatia.gongduhaoshu.utils

/**
 * The Alipay auth result map: resultStatus ("9000" on success) and result, a query string such as
 * success="true"&result_code="200"&auth_code="xxx". resultCode and authCode are read from result
 * ("" when absent). With removeBrackets, quotes or braces around a value are taken off.
 */
class AuthResult(rawResult: Map<String?, String?>, removeBrackets: Boolean) {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]
    var resultCode: String = ""
        private set
    var authCode: String = ""
        private set

    init {
        result?.split("&")?.forEach { pair ->
            var value = pair.substringAfter("=", "")
            if (removeBrackets) {
                value = value.removeSurrounding("\"").removeSurrounding("{", "}")
            }
            when (pair.substringBefore("=")) {
                "result_code" -> resultCode = value
                "auth_code" -> authCode = value
            }
        }
    }

    override fun toString(): String = "resultStatus={$resultStatus};result={$result}"
}
