/*
 * Shares images and web pages to WeChat through one IWXAPI registered on first use. Each share
 * builds a WXMediaMessage with a PNG thumbnail, wraps it in a request tagged by buildTransaction
 * and sends it to the scene given in shareType. Downloads run on a new thread with errors only
 * printed, while a local path is read on the calling thread.
 */
package com.cylatia.gongduhaoshu.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.bean.ShareInfoBean
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL
import kotlin.concurrent.thread

object ShareUtil {

    /**
     * Built with the application context; init registers the same app id before any share runs.
     */
    var api: IWXAPI = WXAPIFactory.createWXAPI(App.context, "YOUR_WECHAT_APP_ID")
    /**
     * Chapter id of the most recent share call; each call overwrites it, defaulting to empty.
     */
    var chapterId = ""

    init {
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * A null bitmap is ignored; the caller's bitmap is left unrecycled and only its 150 by 150
     * thumbnail is derived from it.
     */
    fun sharePic(bitmap: Bitmap?, shareType: Int, chapterId: String = ""){
        if (bitmap == null) {
            return
        }
        ShareUtil.chapterId = chapterId
        thread {
            try {
                val imgObj = WXImageObject(bitmap)

                val msg = WXMediaMessage()
                msg.mediaObject = imgObj

                val thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
                msg.thumbData = bmpToByteArray(thumbBmp)

                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction("imgshareappdata")
                req.message = msg
                req.scene = shareType
                api.sendReq(req)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    fun sharePic(path: String?, shareType: Int, chapterId: String = ""){
        if (TextUtils.isEmpty(path)) {
            return
        }
        ShareUtil.chapterId = chapterId
        // Any path starting with http is downloaded; everything else goes to createBitmap as a
        // resource URI or file path.
        if(path!!.startsWith("http")){
            thread {
                try {
                    val url = URL(path)
                    val bmp = url.openStream().use { BitmapFactory.decodeStream(it) }
                    val imgObj = WXImageObject(bmp)

                    val msg = WXMediaMessage()
                    msg.mediaObject = imgObj

                    val thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
                    bmp.recycle()
                    msg.thumbData = bmpToByteArray(thumbBmp)

                    val req = SendMessageToWX.Req()
                    req.transaction = buildTransaction("imgshareappdata")
                    req.message = msg
                    req.scene = shareType
                    api.sendReq(req)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }else{
            // This branch has no try/catch and runs on the caller's thread, so file or stream
            // errors reach the caller.
            val bitmap = createBitmap(path)

            val imgObj = WXImageObject(bitmap)

            val msg = WXMediaMessage()
            msg.mediaObject = imgObj

            // When decoding yields null, no thumbnail is made and thumbData stays null.
            var thumbBmp: Bitmap? = null
            if (bitmap != null) {
                thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
                bitmap.recycle()
            }

            msg.thumbData = if(thumbBmp != null) bmpToByteArray(thumbBmp) else null
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("imgshareappdata")
            req.message = msg
            req.scene = shareType
            api.sendReq(req)
        }
    }

    fun shareWebPage(shareContent: ShareInfoBean, shareType: Int, chapterId: String = ""){
        if (TextUtils.isEmpty(shareContent.url)) {
            return
        }
        ShareUtil.chapterId = chapterId
        thread {
            try {
                //WXWebpageObject 作为WXMediaMessage的消息体
                val wxWebpageObject = WXWebpageObject()
                wxWebpageObject.webpageUrl = shareContent.url

                val msg = WXMediaMessage(wxWebpageObject)
                msg.title = shareContent.title
                msg.description = shareContent.desc

                //缩略图
                val url = URL(shareContent.img)
                val bmp = url.openStream().use { BitmapFactory.decodeStream(it) }
                // The thumbnail is squeezed to 120 wide by 150 high whatever the source
                // proportions.
                val thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true)
                bmp.recycle()
                msg.thumbData = bmpToByteArray(thumbBmp)
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction("webpage")
                req.message = msg
                req.scene = shareType
                api.sendReq(req)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Appends the current millis to the type, or uses the millis alone for null, so ids of one
     * type repeat only within the same millisecond.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * PNG is lossless, so Android ignores the quality of 100; the whole stream becomes the
     * thumbnail bytes.
     */
    private fun bmpToByteArray(bm: Bitmap) : ByteArray{
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bs = baos.toByteArray()
        return bs
    }

    /**
     * android.resource URIs open through the content resolver and any other string as a file; use
     * closes the stream, and decodeStream gives null for undecodable data.
     */
    private fun createBitmap(path: String): Bitmap? {
        if (TextUtils.isEmpty(path)) {
            return null
        }

        val stream: InputStream?
        if(path.startsWith("android.resource")){
            stream = App.context.contentResolver.openInputStream(Uri.parse(path))
        }else{
            stream = FileInputStream(path)
        }

        return stream.use { BitmapFactory.decodeStream(it) }
    }

}
