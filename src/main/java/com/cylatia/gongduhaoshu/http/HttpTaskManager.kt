/*
 * Runs JSON HTTP requests on a shared background thread pool and reports each result back on the
 * main thread through a ResponseCallback. doGet adds URL-encoded query parameters and doPost sends
 * the map as a JSON body. Both go through doRequest, which checks connectivity, opens an
 * HttpURLConnection, adds signed headers and cookies for POST, reads a single-line JSON reply and
 * branches on its errno field. The executor is created lazily and reused by every request.
 */
package com.cylatia.gongduhaoshu.http

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.utils.GdhsConstants
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.MD5Utils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.CookieManager
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONObject

object HttpTaskManager {

    /**
     * Core thread count of the pool; because the work queue is unbounded, the pool never starts
     * more threads than this.
     */
    private const val POOL_SIZE = 4

    private const val printCurl = false

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built pool from any
     * thread.
     */
    @Volatile
    private var executor: ExecutorService? = null

    /**
     * Builds the pool on first use under a lock on the class, checking null again inside the lock
     * so two racing callers cannot each build one. Because the queue is unbounded, tasks beyond
     * the four core threads wait in the queue, so the maximum of 10 and the 30 ms keep-alive never
     * take effect.
     */
    fun getInstance(): ExecutorService? {
        if (executor == null) {
            synchronized(HttpTaskManager::class.java) {
                if (executor == null) {
                    executor = ThreadPoolExecutor(
                        POOL_SIZE,
                        10,
                        30,
                        TimeUnit.MILLISECONDS,
                        LinkedBlockingQueue(),
                        ThreadFactoryWithName("LJA_Thread")
                    )
                }
            }
        }
        return executor
    }

    /**
     * Submits work to the shared pool, building it first if needed; getInstance assigns the pool
     * before returning, so the non-null assertion holds.
     */
    private fun execute(runnable: Runnable) {
        getInstance()!!.run {
            execute(runnable)
        }
    }

    /**
     * Gives every thread it makes the same fixed name, so pool threads cannot be told apart by
     * name.
     */
    class ThreadFactoryWithName(private val name: String) : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            return Thread(r, name)
        }
    }

    /**
     * A null map leaves the URL unchanged; otherwise getUrlParams appends the query string, e.g.
     * "/a" with {p=1, q="x y"} becomes "/a?p=1&q=x+y". No body is sent, so doRequest gets null
     * params.
     */
    fun <T : Any> doGet(url: String, params: Map<String, Any>?, uClass: Class<T>, callback: ResponseCallback<T>) {
        doRequest(url + if (params != null) getUrlParams(params, url) else "", null, "GET", uClass, callback)
    }

    /**
     * The map becomes the JSON request body; an empty map still gets the signed headers, but no
     * body is written.
     */
    fun <T : Any> doPost(url: String, params: Map<String, Any>, uClass: Class<T>, callback: ResponseCallback<T>) {
        doRequest(url, params, "POST", uClass, callback)
    }

    /**
     * Every callback, failures included, is posted to the main looper, so callers may touch the UI
     * in success and fail. Code 10010 is used both for no network and for any exception during the
     * request.
     */
    private fun <T> doRequest(
        urlPath: String, params: Map<String, Any>?,
        type: String, uClass: Class<T>, callback: ResponseCallback<T>
    ) {
        // Offline requests fail at once without using the pool.
        if (!GdhsUtils.isNetSystemUsable()) {
            Handler(Looper.getMainLooper()).post {
                callback.fail(10010, "网络未连接，请检查设置")
                GdhsUtils.showToast("网络未连接，请检查设置")
            }
            return
        }
        execute {
            var reader: BufferedReader? = null
            try {
                // Paths that do not start with "http" are taken as relative to UrlConstants.URL,
                // e.g. "/api/x" becomes UrlConstants.URL + "/api/x".
                val url = URL(if (urlPath.startsWith("http")) urlPath else UrlConstants.URL + urlPath)
                val connection = url.openConnection() as HttpURLConnection
                var json: JSONObject? = null
                connection.requestMethod = type
                if (type == "POST") {
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    connection.setRequestProperty("accept", "application/json") //设置接收数据的格式
                    // params is null only on the GET path, so the non-null assertion holds for
                    // calls made through doPost.
                    json = JSONObject(params!!)

                    // The same timestamp goes into both the signature and the gd-timestamp header,
                    // so both must come from this one value.
                    val timestamp = System.currentTimeMillis()
                    //设置签名
                    val signature = MD5Utils.getSignature(url, json, timestamp)
                    // All headers must be set before the output stream is opened below, because
                    // HttpURLConnection rejects header changes once it is connected.
                    initCommonConfig(connection, signature!!, timestamp)

                    // With an empty map no body is written and connect is never called; reading
                    // responseCode further down opens the connection and sends the request.
                    if (!params.isEmpty()) {
                        val requestBodyByteArray = (json.toString()).toByteArray(Charsets.UTF_8)
                        // The length is the UTF-8 byte count rather than the character count, so
                        // bodies with non-ASCII text are sized correctly.
                        connection.setRequestProperty("Content-Length", requestBodyByteArray.size.toString())
                        val dos = connection.outputStream
                        dos.write(requestBodyByteArray)
                        dos.flush()
                        dos.close()
                        android.util.Log.d("HttpURLConnection", "doJsonPost: conn" + connection.responseCode)
                    }
                } else {
                    // GET requests carry only this cookie, and only when a token exists; they get
                    // none of the gd- headers and no signature.
                    if (!TextUtils.isEmpty(App.token)) {
                        connection.setRequestProperty("Cookie", setCookie())
                    }
                    connection.connect()
                }
                LogUtils.e(
                    "request params" + " url:" + urlPath
                            + "--" + "==--params:" + json?.toString() + "---" + "=---" + connection.responseCode
                )

                // Only 200 counts as success at the HTTP level; any other status, including other
                // 2xx codes, is passed to fail as the error code.
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    val inputStream = connection.inputStream
                    reader = BufferedReader(InputStreamReader(inputStream))
                    // Only the first line of the body is read, so the response is expected to be
                    // single-line JSON. On an empty body readLine() returns null, which throws
                    // here; the catch below prints it and calls fail.
                    val responseData: String = reader.readLine()
                    LogUtils.e("url :" + urlPath + "--HttpURLConnection:" + responseData)
                    val json1 = JSONObject(responseData)
                    // optInt returns 0 when errno is missing, so a reply without errno is treated
                    // as success.
                    val errno = json1.optInt("errno")
                    val errmsg = json1.optString("errmsg")
                    if (errno == 0) {
                        Handler(Looper.getMainLooper()).post {
                            val data = json1.optJSONObject("data")
                            // If data is missing or is not a JSON object, neither success nor fail
                            // is called.
                            data?.let { callback.success(GsonUtils.getObj(uClass, it.toString())) }
                        }
                    } else {
                        // For these two errno values SharedPUtils.del runs, the server message is
                        // shown and the app restarts two seconds later; the callback is never
                        // invoked.
                        if (errno == 302 ||errno == 3000006) {
                            Handler(Looper.getMainLooper()).post {
                                SharedPUtils.del()
                                GdhsUtils.showToast(errmsg)
                            }
                            //延时重启
                            Handler(Looper.getMainLooper()).postDelayed({
                                LogUtils.e("restart app-------------------")
                                GdhsUtils.restartApp(App.context)
                            }, 2000)
                        } else {
                            Handler(Looper.getMainLooper()).post {
                                callback.fail(errno, errmsg.toString())
                            }
                        }
                    }
                } else {
                    LogUtils.e("url" + ":" + urlPath + "==" + connection.responseCode)
                    Handler(Looper.getMainLooper()).post {
                        callback.fail(connection.responseCode, "网络错误，请重试！")
                    }
                }
            } catch (e: Exception) {
                // Bad URLs, I/O errors and JSON parse errors all end up here and are reported with
                // code 10010.
                e.printStackTrace()
                Handler(Looper.getMainLooper()).post {
                    callback.fail(10010, "网络错误，请重试！")
                }
            } finally {
                // Closing the reader also closes the response stream; the reader stays null when
                // the status was not 200.
                try {
                    reader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

    }

    private fun buildCurlCommand(connection: HttpURLConnection, requestBody: String?): String {
        val curlCommand = StringBuilder("curl")
        val method = connection.requestMethod
        curlCommand.append(" -X ").append(method)
        val requestHeaders = connection.requestProperties
        for ((key, valueList) in requestHeaders) {
            for (value in valueList) {
                curlCommand.append(" -H '").append(key).append(": ").append(value).append("'")
            }
        }
        if (!requestBody.isNullOrEmpty() && (method == "POST" || method == "PUT")) {
            curlCommand.append(" -d '").append(requestBody.replace(Regex("'"), "'\"'\"'")).append("'")
        }
        val url = connection.url.toString()
        curlCommand.append(" '").append(url).append("'")
        return curlCommand.toString()
    }

    /**
     * Sets the headers used only for POST. doOutput must be true before outputStream is requested,
     * or the body cannot be written. The user id and token headers are left out when empty, while
     * the Cookie header is always added.
     */
    private fun initCommonConfig(httpURLConnection: HttpURLConnection, signature: String, timestamp: Long) {
        httpURLConnection.doOutput = true //需要写入请求正文，默认情况下是false
        httpURLConnection.doInput = true //设置是否从httpUrlConnection读入，默认情况下是true;
        httpURLConnection.useCaches = false //Post 请求不能使用缓存
        httpURLConnection.setRequestProperty("Connection", "Keep-Alive")
        httpURLConnection.setRequestProperty("Charset", "UTF-8")
        if (!TextUtils.isEmpty(App.uid)) {
            httpURLConnection.setRequestProperty("gd-user-id", App.uid)
        }
        httpURLConnection.setRequestProperty("gd-os", "android")
        httpURLConnection.setRequestProperty("gd-soft", GdhsUtils.getVersionName(App.context))
        if (!TextUtils.isEmpty(App.token)) {
            httpURLConnection.setRequestProperty("gd-user-token", App.token)
        }
        httpURLConnection.setRequestProperty("gd-signature", signature)
        httpURLConnection.setRequestProperty("gd-timestamp", timestamp.toString())
        // A fresh random nonce for each request, sent alongside the timestamp.
        httpURLConnection.setRequestProperty("gd-nonce", UUID.randomUUID().toString())
        httpURLConnection.setRequestProperty("gd-device-id", GdhsUtils.getUUID())
        httpURLConnection.setRequestProperty("gd-platform", "app")
        httpURLConnection.setRequestProperty("gd-channel", GdhsUtils.getChannelName())
        httpURLConnection.setRequestProperty("Cookie", setCookie())
        // Only in debug mode, and only for these two endpoint paths, an extra pass-key header is
        // added.
        if (GdhsConstants.debugMode && httpURLConnection.url.toString().contains("/api/v1/Comment/AddComment")) {
            httpURLConnection.setRequestProperty("pass-key", "YOUR_COMMENT_PASS_KEY")
        }
        if (GdhsConstants.debugMode && httpURLConnection.url.toString().contains("/api/v2/Ad/GetAdAward")) {
            httpURLConnection.setRequestProperty("pass-key", "YOUR_AD_AWARD_PASS_KEY")
        }
    }

    fun getCookie(): String {
        return CookieManager().cookieStore.cookies.toString()
    }

    /**
     * Rebuilt from the current token and uid on every call, so later changes to App.token are
     * picked up.
     */
    private fun setCookie(): String {
        return StringBuilder().append("device-type=android;")
            .append("device-os=android;")
            .append("gd-user-token=${App.token};")
            .append("gd-user-id=${App.uid}")
            .toString()
    }

    /**
     * 将传入进来的参数key + " = " + value用 & 连接起来
     */
    private fun getUrlParams(params: Map<String, Any>, url: String): String {
        // Adds "?" and then key=value& for each entry and drops the trailing "&"; an empty map
        // gives an empty string, so no "?" is appended.
        val temp = StringBuffer()
        if (!params.isEmpty()) {
            temp.append("?")
            for ((key, value) in params) {
                temp.append(URLEncoder.encode(key, "UTF-8"))
                temp.append("=")
                temp.append(URLEncoder.encode(value.toString(), "UTF-8"))
                temp.append("&")
            }
            temp.deleteCharAt(temp.length - 1)
        }
        return temp.toString()
    }

}
