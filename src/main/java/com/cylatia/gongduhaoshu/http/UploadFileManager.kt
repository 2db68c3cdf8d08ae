/*
 * Uploads one image file as a multipart form POST with OkHttp and returns the parsed
 * UploadFileResultBean through a ResponseCallback on the main thread. uploadImage sends the file
 * under the "images" field with cookie and token headers, then enqueues the call so OkHttp runs it
 * on its own thread. onResponse checks errno in the JSON reply and posts success or fail to the
 * main looper.
 */
package com.cylatia.gongduhaoshu.http

import android.os.Handler
import android.os.Looper
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.bean.UploadFileResultBean
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

object UploadFileManager {

    fun uploadImage(
        filePath: String?,
        callback: ResponseCallback<UploadFileResultBean>
    ) {
        // A new client is built for every upload; retryOnConnectionFailure lets OkHttp retry after
        // a connection-level failure.
        val client = OkHttpClient().newBuilder()
            .retryOnConnectionFailure(true)
            .build()
        // A null filePath makes the File constructor throw before any request is made.
        val file = File(filePath)
        // The part is always labelled image/png, whatever the file's real format.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(
                "images",
                file.name,
                RequestBody.create(MediaType.parse("image/png"), file)
            ).addFormDataPart("gd-signature", "")
            .build()
        val request: Request = Request.Builder()
            .url(UrlConstants.URL + "/api/v1/Common/UploadImg")
            .method("POST", body)
            .addHeader("Cookie", setCookie())
            .addHeader("gd-user-token", App.token ?: "")
            .build()
        LogUtils.e("url :$request")
        client.newCall(request).enqueue(object : Callback {
            // Transport failures only show a toast; callback.fail is not called, so the caller
            // gets no result.
            override fun onFailure(call: Call, e: IOException) {
                Handler(Looper.getMainLooper()).post {
                    GdhsUtils.showToast("图片上传失败")
                }

            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A null body throws here and is reported through fail with code -1, as is a
                    // reply that is not JSON.
                    val response1 = response.body()!!.string()
                    LogUtils.e("upload img:$response1")
                    val json1 = JSONObject(response1)
                    val errno = json1.optInt("errno")
                    if (errno == 0) {
                        Handler(Looper.getMainLooper()).post {
                            val data = json1.optJSONObject("data")
                            // As in HttpTaskManager, a missing data object calls neither success
                            // nor fail.
                            data?.let { callback.success(GsonUtils.getObj(UploadFileResultBean::class.java, it.toString())) }
                        }
                    } else {
                        Handler(Looper.getMainLooper()).post {
                                // The error text is read from "msg", whereas HttpTaskManager reads
                                // "errmsg".
                                callback.fail(errno, json1.optString("msg").toString())
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    Handler(Looper.getMainLooper()).post {
                        callback.fail(-1, e.message ?: "")
                    }
                }
            }

        })
    }

    /**
     * Builds the same cookie string as HttpTaskManager, rebuilt from App.token and App.uid on
     * every call.
     */
    private fun setCookie(): String {
        val cookie = StringBuilder()
            .append("device-type=android;")
            .append("device-os=android;")
            .append("gd-user-token=${App.token};")
            .append("gd-user-id=${App.uid}")
            .toString()
        return cookie
    }

}
