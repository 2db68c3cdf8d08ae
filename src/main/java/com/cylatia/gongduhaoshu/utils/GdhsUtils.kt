/*
 * Static helpers for the app: screen-unit conversion and device information, a throttled custom
 * toast, image loading, saving pictures to shared storage, relative-time, money and duration
 * formatting, phone-number checks and highlighted or clickable text. Most helpers read resources
 * through App.context, so that context must be set before any of them is called. Saving a picture
 * runs base64ToPic or downLoadPic on a worker thread, then saveImage picks a MediaStore insert or
 * a plain file by API level, and saveImageToStream writes the PNG and posts the listener callback
 * and a toast to the main looper. The companion keeps process-wide state that every caller shares:
 * lastClickTime for isFastClick, lastToastTime for showToast, and widthPixels filled in by
 * getWindowWidth.
 */
package com.cylatia.gongduhaoshu.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.content.FileProvider

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.donkingliang.imageselector.utils.ImageSelector
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.meituan.android.walle.WalleChannelReader

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

import kotlin.concurrent.thread

/**
 * Instances carry no state; every helper lives in the companion object, so callers use
 * GdhsUtils.name without creating an object.
 */
class GdhsUtils {

    companion object{

        /**
         * Converts dp to whole pixels with the app-wide density, adding 0.5 before truncating so
         * the result rounds to nearest, e.g. 16dp at density 2.75 gives 44 + 0.5 = 44.5, truncated
         * to 44.
         */
        fun dip2px(dp:Float):Int{
            val scale = App.context.resources.displayMetrics.density
            return (dp * scale + 0.5f).toInt()
        }

        /**
         * Like dip2px but keeps the float, so the 0.5 offset stays in the result: 16dp at density
         * 2.75 returns 44.5f, not 44.
         */
        fun dp2px(dp:Int):Float{
            val scale = App.context.resources.displayMetrics.density
            return (dp * scale + 0.5f)
        }
        /**
         * Resolves a string resource through the application context, so it follows the app's
         * configuration rather than any particular activity's.
         */
        fun stringUtil(@StringRes id: Int): String {
            return App.context.resources.getString(id)
        }

        /**
         * Time of the previous isFastClick call in epoch milliseconds, shared by every caller in
         * the process; 0 until the first call, so the first tap never counts as fast.
         */
        private var lastClickTime: Long = 0

        // 用于存储上次Toast显示的时间戳
        private var lastToastTime = 0L


        fun getAdId(): String {
            return ""
        }


        fun getIMEI(): String? {
            return null
        }

        fun getOAID(): String {
            var oaid = ""
            return oaid
        }

        /**
         * Returns the default display's width in pixels and, as a side effect, copies it into the
         * companion field widthPixels for code that reads that field later.
         */
        fun getWindowWidth(context: Activity): Int {
            val manager = context.windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            manager.getMetrics(metrics)
            // apply runs its block on the Int, but the block only writes the companion
            // widthPixels; the returned value is still metrics.widthPixels.
            return metrics.widthPixels.apply {
                widthPixels = metrics.widthPixels
                val height = metrics.heightPixels
            }
        }

        fun getWindowHeight(context: Activity): Int {
            val manager = context.windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            manager.getMetrics(metrics)
            return metrics.heightPixels
        }

        /**
         * Display width cached by getWindowWidth; it stays 0 until getWindowWidth has run at least
         * once.
         */
        var widthPixels=0

        fun getAndroidID(): String {
            return getUUID()
        }

        /**
         * Returns a persisted install identifier: whatever SharedPUtils.getUUID yields if it is
         * non-empty, otherwise a new random UUID with its dashes removed (32 hex characters),
         * stored under the key "uuid" before being returned.
         */
        fun getUUID(): String {
            val uuid = SharedPUtils.getUUID()
            if (!TextUtils.isEmpty(uuid)) return uuid!!
            // Stripping the dashes turns the 36-character UUID text into 32 hex characters.
            val newUuid = UUID.randomUUID().toString().replace("-", "")
            SharedPUtils.putString("uuid", newUuid)
            return newUuid
        }

        /**
         * trim with it <= ' ' strips spaces and control characters from both ends; an empty model
         * string falls back to "UNKNOWN".
         */
        fun getModel(): String {
            return if (!TextUtils.isEmpty(Build.MODEL)) Build.MODEL.trim { it <= ' ' } else "UNKNOWN"
        }

        fun getOS(): String {
            return if (Build.VERSION.RELEASE != null) Build.VERSION.RELEASE else "UNKNOWN"
        }


        fun getManufacturer(): String {
            return if (Build.MANUFACTURER != null) Build.MANUFACTURER.trim { it <= ' ' } else "UNKNOWN"
        }
        fun showToast(content: String){
            showToast(content, Toast.LENGTH_LONG)
        }


        /**
         * Throttled toast shown near the top of the screen with the custom toast_custom layout. A
         * call that arrives within 1000 ms of the last shown toast is dropped, not queued. Only
         * shown toasts move lastToastTime, so taps at 0 ms, 600 ms and 1100 ms show the first and
         * third. A call with only the text binds to the one-argument overload above, which passes
         * LENGTH_LONG. It builds views and a Toast, so it has to run on a thread with a looper;
         * saveImageToStream posts to the main looper for this reason.
         */
        fun showToast(content: String, showTime: Int = Toast.LENGTH_SHORT) {
            val currentTime = System.currentTimeMillis()

            // 如果上次Toast显示距离当前时间超过1000毫秒，才显示新的Toast
            if (currentTime - lastToastTime > 1000) {
                // The layout is inflated from the application context with no parent, so the toast
                // view does not depend on any activity.
                val inflater = LayoutInflater.from(App.context)
                val inflateView = inflater.inflate(R.layout.toast_custom, null)
                val tvContent = inflateView.findViewById<TextView>(R.id.content_tv)
                tvContent.text = content
                val toast = Toast(App.context)
                toast.duration = showTime
                toast.view = inflateView
                // The vertical offset is 64dp converted to pixels, measured from the top edge
                // because of Gravity.TOP.
                toast.setGravity(Gravity.TOP, 0, dip2px(64f))
                toast.show()

                // 更新上次显示Toast的时间戳
                lastToastTime = currentTime
            }
        }

        //    coil加载网络图片并设置圆角
        public fun coilImg(iv: ImageView, url: String) {
            // Uses the shared Coil loader for the view's context and enqueues the request, so the
            // load is asynchronous and the image is set on the ImageView when it arrives. The
            // launcher icon is used both while loading and on failure. Coil takes the four 8f
            // corner radii in pixels, not dp.
            val context = iv.context
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(url)
                .target(iv)
                .placeholder(R.mipmap.ic_launcher) //加载占位图
                .error(R.mipmap.ic_launcher) //加载失败图
                .transformations(
                    RoundedCornersTransformation(
                        8f,
                        8f,
                        8f,
                        8f
                    )
                ) //圆角大小
                .build()
            imageLoader.enqueue(request)
        }

        /**
         * Inverse of dip2px, rounding to nearest: 44px at density 2.75 gives 16 + 0.5, truncated
         * to 16dp.
         */
        fun px2pip(px: Float): Int {
            val scale = App.context.resources.displayMetrics.density
            return (px / scale + 0.5f).toInt()
        }



        /**
         * Normalises a timestamp string to 13 digits, the width of an epoch value in milliseconds.
         * It pads with zeros and keeps the first 13 characters, so a 10-digit seconds value such
         * as "1234567890" becomes "1234567890000". A 13-digit value passes through unchanged, and
         * a longer one is cut to its first 13 digits.
         */
        private fun formatTimestamp(timestamp_s: String): String {
            if ("" == timestamp_s) {
                return ""
            }
            // Fourteen zeros are enough to pad even a one-character input past 13 characters, so
            // substring(0, 13) cannot run past the end.
            val timestamp = "${timestamp_s}00000000000000"
            val str = StringBuffer(timestamp)
            return str.substring(0, 13)
        }

        //获取时间是否在今天
        fun getTimeStatus(timestamp: String): String {
            // The value is padded to milliseconds first; an empty or non-numeric timestamp makes
            // toLong throw NumberFormatException here.
            val time = GdhsUtils.formatTimestamp(timestamp).toLong()
            val timeMillis = System.currentTimeMillis() //获取系统当前时间戳
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(timeMillis)
            // Start of today in milliseconds, found by taking the elapsed hours, minutes and
            // seconds of the current time off the current instant. Milliseconds are not taken off,
            // so the boundary lies within the first second of the day. At 15:30:20 it subtracts
            // (15*3600 + 30*60 + 20) * 1000 = 55,820,000 ms.
            val todayStartTimeMillis = timeMillis - ((calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 + calendar.get(
                Calendar.MINUTE
            ) * 60 + calendar.get(Calendar.SECOND)) * 1000) //减去系统当前的

            //判断时间是否在今天
            if (time >= todayStartTimeMillis) {
                // Age of the timestamp in milliseconds; a time later than now gives a negative
                // value, which falls into the first branch and reads as "刚刚".
                val nowTimeLong = timeMillis - time
                // Integer division rounds down: 90 s ago gives 90000 / 1000 / 60 = 1, so "1分钟前";
                // 2.5 h ago gives "2小时前".
                return if (nowTimeLong < 1000 * 60) {
                    "刚刚"
                } else if (nowTimeLong < 1000 * 60 * 60) {
                    (nowTimeLong / 1000 / 60).toString() + "分钟前" //当前时间小于一小时，显示“**分钟前”
                } else if (nowTimeLong < 1000 * 60 * 60 * 24) {
                    (nowTimeLong / 1000 / 60 / 60).toString() + "小时前" //当前时间大于一小时并且小于24小时，显示星“*小时前”
                } else {
                    "昨天"
                }
            }

            //判断时间是否在昨天
            val yesterdayStartTimeMillis = todayStartTimeMillis - 1000 * 60 * 60 * 24
            // Start of the day before yesterday: two 24-hour steps back from the start of today.
            // Times before that fall through to a full date.
            val DayBeforeYesterdayTimeMillis = yesterdayStartTimeMillis - 1000 * 60 * 60 * 24
            if (time >= yesterdayStartTimeMillis) {
                return "昨天"
            } else if (time >= DayBeforeYesterdayTimeMillis) {
                return "前天"
            }
            // Older times are printed as absolute date and minute, formatted in the device's
            // default time zone.
            val input = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
            return input.format(time)
        }


        /**
         * Reads the package name back through PackageManager; any exception is printed and an
         * empty string is returned.
         */
        fun getPackageName():String{
            try {
                val info = App.context.packageManager
                    .getPackageInfo(App.context.packageName, 0)
                return info.packageName
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return ""
            }

        }

        /**
         * Reads the deprecated int versionCode of this app's package; it stays 0 if the lookup
         * throws.
         */
        fun getVersionCode(mContext: Context): Int {
            var versionCode = 0
            try {
                //获取软件版本号，对应AndroidManifest.xml下android:versionCode
                versionCode = mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionCode
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return versionCode
        }

        /**
         * Version name from the package manifest; an empty string is returned if the lookup
         * throws.
         */
        fun getVersionName(context: Context): String {
            var versionName = ""
            try {
                versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return versionName
        }


        /**
         * 获取渠道名称
         */
        fun getChannelName(): String {
            // Reads the channel that the Walle library writes into the APK's signing block; both a
            // missing channel (null) and any exception fall back to "gdhs".
            val defaultChannel = "gdhs"
            return try {
                WalleChannelReader.getChannel(App.context, defaultChannel) ?: defaultChannel
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                defaultChannel
            }
        }

        //在根目录写入新的文件夹中
        fun base64ToPic(context: Context, imageBase64: String,listener: SavePicResultListener ?= null) {
            // Decoding and saving run on a new background thread, so the method returns at once
            // and the outcome arrives through the listener, which is posted to the main looper.
            thread {
                //                将Base64字符串解码并将其转换为位图
                val decodeString = Base64.getDecoder().decode(imageBase64.split(",")[1])
                // BitmapFactory gives null for bytes it cannot decode as an image.
                val bitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.size)
                saveImage(bitmap, context, "gdhs",listener)
            }
        }

        //在根目录写入新的文件夹中
        fun downLoadPic(context: Context, url: String,listener: SavePicResultListener ?= null) {
            // An empty URL returns at once, with no thread started and no listener call.
            if (TextUtils.isEmpty(url)) return
            // The network call must stay off the main thread, so it runs in its own thread; every
            // exception inside is only printed and the listener is not called.
            thread {
                try {
                    val url = URL(url)
                    val urlConnection = url.openConnection() as HttpURLConnection
                    // Only the connect timeout is limited, to 6 seconds; reading the body has no
                    // timeout set here.
                    urlConnection.connectTimeout = 6 * 1000
                    urlConnection.doInput = true
                    urlConnection.useCaches = false
                    val `is` = urlConnection.inputStream
                    // A stream that does not decode to an image yields null; passing that to
                    // saveImage throws and is caught by the catch below.
                    val bitmap = BitmapFactory.decodeStream(`is`)
                    `is`.close()
                    saveImage(bitmap, context, "gdhs",listener)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

        }

        /**
         * Registers a video entry with MediaStore. From Android Q it inserts a row under DCIM/gdhs
         * using RELATIVE_PATH; below Q it makes the folder in external storage root and inserts a
         * row pointing at a timestamp-named file path. No bytes come from inputStream in either
         * branch.
         */
        private fun saveVideo(inputStream: InputStream?, context: Context, folderName: String) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //将.mp4视频添加到新的文件夹
                val title = folderName
                // Add the date meta data to ensure the image is added at the front of the gallery
                val dateTaken = System.currentTimeMillis()
                // DATE_TAKEN is in milliseconds while DATE_MODIFIED is divided by 1000, because
                // MediaStore stores the modified time in seconds.
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Video.Media.TITLE, title)
                contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, title)
                contentValues.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken)
                contentValues.put(MediaStore.Video.Media.DATE_MODIFIED, dateTaken / 1000)
                contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                // The relative path DCIM/gdhs is the same one getVideoDownLoadUrl returns for Q
                // and later.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "gdhs")
                //插入新的值并获取URI
                val uri =
                    context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)

                if (uri != null) {
                    context.contentResolver.update(uri, contentValues, null, null)
                }

            } else {
                val folderPath =
                    Environment.getExternalStorageDirectory().toString() + File.separator + folderName
                val folder = File(folderPath)
                if (!folder.exists()) {
                    //安卓10及以上的系统不能使用该方法创建文件夹了
                    folder.mkdirs()
                }
                // The file name is the current epoch milliseconds with a .png suffix, so two calls
                // in the same millisecond would give the same name.
                val img = "${System.currentTimeMillis()}.png"
                val file = File(folder, img)
                val contentValues: ContentValues = contentValues()
                contentValues.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                //创建新的文件之后使用内容解析器解析该文件添加到多媒体数据库
                val uri =
                    context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
            }
        }

        /**
         * Writes the bitmap as PNG to shared storage. From Android Q it goes through MediaStore
         * into Pictures/<folderName>. Below Q it goes to <external storage
         * root>/<folderName>/<millis>.png, which is then registered by its DATA path. The success
         * or failure callback comes from saveImageToStream.
         */
        fun saveImage(bitmap: Bitmap, context: Context, folderName: String,listener: SavePicResultListener ?= null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = contentValues()
                // RELATIVE_PATH places the entry under Pictures/<folderName>, the same folder that
                // calculateFolderSize and deleteDirectory read.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/$folderName")
                // IS_PENDING keeps the new row hidden from other apps while the bytes are written;
                // it is cleared after the write below.
                values.put(MediaStore.Images.Media.IS_PENDING, true)
                values.put(MediaStore.Images.Media.OWNER_PACKAGE_NAME, context.packageName)
                // RELATIVE_PATH and IS_PENDING are introduced in API 29.
                val uri: Uri? = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                // If the insert returns null, nothing is written and the listener gets no
                // callback.
                if (uri != null) {
                    saveImageToStream(bitmap, context.contentResolver.openOutputStream(uri),listener)
                    // Clearing IS_PENDING after the stream is written and closed makes the
                    // finished image visible to galleries.
                    values.put(MediaStore.Images.Media.IS_PENDING, false)
                    context.contentResolver.update(uri, values, null, null)
                }
            } else {
                val folderPath =
                    Environment.getExternalStorageDirectory().toString() + File.separator + folderName
                val folder = File(folderPath)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val img = "${System.currentTimeMillis()}.png"
                val file = File(folder, img)
                // Below Q the file is written directly first, then its absolute path is handed to
                // MediaStore through the DATA column so galleries can find it.
                saveImageToStream(bitmap, FileOutputStream(file),listener)
                val values: ContentValues = contentValues()
                values.put(MediaStore.MediaColumns.DATA, file.absolutePath)

                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }
        }

        /**
         * 返回相册图片下载存储的Url
         */
        fun getVideoDownLoadUrl(): String {
            // Gives the video folder: the relative path DCIM/gdhs on Q and later, for use as a
            // MediaStore RELATIVE_PATH, and an absolute path under the external storage root on
            // older versions.
            val folderPath: String =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Environment.DIRECTORY_DCIM + File.separator + "gdhs"
                } else {
                    Environment.getExternalStorageDirectory()
                        .toString() + File.separator + "gdhs"
                }
            return folderPath
        }

        /**
         * Shared PNG metadata for inserts: DATE_ADDED is in seconds and DATE_TAKEN in
         * milliseconds, the units MediaStore expects for each column.
         */
        private fun contentValues(): ContentValues {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            return values
        }

        /**
         * Compresses the bitmap to the stream as PNG and closes it, then posts the listener
         * callback and a toast to the main looper. This is needed because callers run on worker
         * threads and showToast builds views. A null stream does nothing and gives no callback.
         */
        private fun saveImageToStream(bitmap: Bitmap, outputStream: OutputStream?,listener: SavePicResultListener ?= null) {
            if (outputStream != null) {
                try {
                    // PNG is lossless, so the quality value 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.close()
                    // A Handler on the main looper moves the success callback and toast onto the
                    // UI thread.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(Runnable {
                        listener?.success()
                        showToast("图片保存成功")

                    })
                } catch (e: Exception) {
                    // Failure is also reported on the main thread, through listener.failed and a
                    // failure toast, before the stack trace is printed.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(Runnable {
                        listener?.failed()
                        showToast("图片保存失败")

                    })
                    e.printStackTrace()
                }
            }
        }

        /***************************************查询相册gdhs文件夹的大小**********************************************/

        fun calculateFolderSize(): Long {
            // Totals the bytes under the public Pictures/gdhs folder, the Q-and-later target of
            // saveImage, by reading the file system directly.
            val mediaStoreDirectory =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gdhs")

            return calculateFolderSize(mediaStoreDirectory.path)
        }

        /**
         * Sums file lengths depth-first, recursing into subfolders. A missing path, a path that is
         * not a folder, or a null listing (an I/O error) gives 0.
         */
        private fun calculateFolderSize(folderPath: String): Long {
            val folder = File(folderPath)
            var size = 0L
            if (folder.exists() && folder.isDirectory) {
                // listFiles returns null on an I/O error or when access is denied; that case
                // returns 0 for this folder.
                val files = folder.listFiles() ?: return 0
                for (file in files) {
                    if (file.isFile) {
                        size += file.length()
                    } else if (file.isDirectory) {
                        size += calculateFolderSize(file.absolutePath)
                    }
                }
            }
            return size
        }

        /**
         * Uses binary units: 1048576 bytes is 1 MB and 1024 is 1 KB. For example 1536 gives "1.50
         * KB" and 3145728 gives "3.00 MB". String.format uses the default locale, so the decimal
         * separator can be a comma.
         */
        fun calculateBtoKBorMB(bytes: Long): String {
            return when {
                bytes >= 1048576 -> String.format("%.2f MB", bytes / 1048576.0)
                bytes >= 1024 -> String.format("%.2f KB", bytes / 1024.0)
                else -> "$bytes B"
            }
        }
        /***************************************************************************************/

        fun deleteImageFromMediaStore(context: Context, fileName: String): Boolean {
            // Deletes the first image row whose display name matches fileName and whose owner is
            // this package, so it only finds entries this app inserted. It returns true only when
            // the delete removed at least one row.
            val contentResolver = context.contentResolver
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            // Both values are bound as selection arguments rather than joined into the SQL, so
            // names containing quotes still match literally.
            val selection = "${MediaStore.Images.Media.DISPLAY_NAME}=? AND " +
                    "${MediaStore.Images.Media.OWNER_PACKAGE_NAME}=?"
            val selectionArgs = arrayOf(fileName, context.packageName)

            try {
                val cursor = contentResolver.query(uri, null, selection, selectionArgs, null)
                // Only the first matching row is deleted; other rows with the same display name
                // stay.
                if (cursor != null && cursor.moveToFirst()) {
                    val idColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    val imageId = cursor.getLong(idColumnIndex)
                    val imageUri = ContentUris.withAppendedId(uri, imageId)
                    // The row is deleted through its own content URI, built by appending the _ID
                    // to the collection URI.
                    val deleted = contentResolver.delete(imageUri, null, null)
                    cursor.close()
                    return deleted > 0
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            }

            return false
        }

        //删除目录下的所有图片后删除空目录
        fun deleteDirectory(context: Context): Boolean {
            // Clears Pictures/gdhs: each plain file's MediaStore row is deleted by name, scans are
            // requested for the folder, and then the folder itself is deleted. File.delete only
            // removes an empty folder, so the result is false while any file or subfolder remains.
            val mediaStoreDirectory =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gdhs")
            // 如果目录不存在或者不是目录，则返回false
            if (!mediaStoreDirectory.exists() || !mediaStoreDirectory.isDirectory) {
                return false
            }

            // 获取目录下所有文件
            val files = mediaStoreDirectory.listFiles()
            // Subfolders in the listing are skipped; only plain files get their MediaStore rows
            // removed.
            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    if (file.isFile) {
                        deleteImageFromMediaStore(context, file.name)
                    }
                }
                // Two rescans of the folder are requested, one through MediaScannerConnection and
                // one through the scan-file broadcast, so the media database drops the removed
                // entries.
                MediaScannerConnection.scanFile(context, arrayOf(mediaStoreDirectory.absolutePath), null, null)
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(File(mediaStoreDirectory.absolutePath))
                    )
                )
            }

            // 删除目录
            return mediaStoreDirectory.delete()
        }

        /**
         * Deletes a folder tree depth-first. It stops and returns false at the first file or
         * subfolder it cannot delete, so anything removed before that point stays removed.
         */
        private fun deleteDirectoryRecursive(dir: File): Boolean {
            val files = dir.listFiles()
            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    if (file.isFile) {
                        // A failure is printed to standard out with the absolute path before the
                        // walk stops.
                        if (!file.delete()) {
                            println("Failed to delete file: ${file.absolutePath}")
                            return false
                        }
                    } else if (file.isDirectory) {
                        if (!deleteDirectoryRecursive(file)) {
                            println("Failed to delete subdirectory: ${file.absolutePath}")
                            return false
                        }
                    }
                }
            }
            // The folder itself is deleted last, once it has been emptied.
            return dir.delete()
        }

        /**
         * Returns the app-specific external cache folder path on every API level. If
         * externalCacheDir is null, for example when shared storage is not mounted, the elvis
         * return gives back the initial empty value.
         */
        fun downloadPath(): String {
            var downloadPath = ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                downloadPath = App.context.externalCacheDir?.path ?: return downloadPath
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                downloadPath = App.context.externalCacheDir?.absolutePath ?: return downloadPath
            }
            return downloadPath
        }


        /**
         * Double-tap guard shared by every caller. It returns true when less than
         * minClickDelayTime ms have passed since the previous call. Every call updates
         * lastClickTime, even one that returns true, so steady tapping every 300 ms keeps
         * returning true. With the 1000 ms default, calls at 0 and 1200 ms both return false, and
         * a call at 1500 ms returns true.
         */
        fun isFastClick(minClickDelayTime:Int = 1000): Boolean {
            var flag = true
            val currentClickTime = System.currentTimeMillis()
            if ((currentClickTime - lastClickTime) >= minClickDelayTime) {
                flag = false
            }
            lastClickTime = currentClickTime
            return flag
        }

        /**
         * Formats a duration as [HH:]MM:SS with two-digit fields; the hour part appears only when
         * it is non-zero. For example 3725000 ms gives hour 1, min 62 % 60 = 2 and second 3725 %
         * 60 = 5, so "01:02:05"; 45000 ms gives "00:45". Milliseconds below a full second are
         * dropped.
         */
        fun formatMs(ms: Long): String {
            var second = (ms / 1000).toInt()
            var min = second / 60
            val hour = min / 60
            //计算秒
            second %= 60
            //计算分
            min %= 60
            val timeStr = StringBuilder("")
            // Hours are not wrapped at 24, so 100 hours prints as "100:".
            if (hour > 9) {
                timeStr.append(hour).append(":")
            } else if (hour > 0) {
                timeStr.append("0").append(hour).append(":")
            }
            if (min > 9) {
                timeStr.append(min).append(":")
            } else if (min > 0) {
                timeStr.append("0").append(min).append(":")
            } else {
                timeStr.append("00").append(":")
            }
            if (second > 9) {
                timeStr.append(second)
            } else if (second > 0) {
                timeStr.append("0").append(second)
            } else {
                timeStr.append("00")
            }
            return timeStr.toString()
        }

        //字符串格式化
        fun formatString(str: String, changeStr: String, size: Int): String {
            if (TextUtils.isEmpty(str)) return ""
            val list = str.split(".")
            var fromStr = str
            if (!list.isNullOrEmpty()) {
                val sizecSapn = TextAppearanceSpan(null, Typeface.NORMAL, 60, null, null)
                val builder = SpannableStringBuilder(str)
                builder.setSpan(sizecSapn, 0, list[0].length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                fromStr = builder.toString()
            }
            return fromStr
        }

        /**
         * On Android N and later it opens the package installer for the APK through a FileProvider
         * content URI; on older versions it does nothing. The authority string has to match the
         * FileProvider declared for this app, or getUriForFile throws IllegalArgumentException.
         */
        fun installApk(file: File) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val apkUri = FileProvider.getUriForFile(App.context, "com.cylatia.gongduhaoshu.fileprovider", file)
                val intent = Intent(Intent.ACTION_VIEW)
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context, not from an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                //由于没有在Activity环境下启动Activity,设置下面的标签
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // 申请临时访问权限
                //Android 7.0以上要加上FLAG_GRANT_READ_URI_PERMISSION
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive") //Uri  Type
                App.context.startActivity(intent)
            }
        }


        //判断手机网络是否可用,此处进行了Android版本的区分判断
        fun isNetSystemUsable(context: Context = App.context): Boolean {
            //获取手机所有连接管理对象
            val manager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // From Android M it checks the active network for NET_CAPABILITY_VALIDATED, meaning
            // the platform confirmed internet access on it; no active network gives null
            // capabilities and so false. On older versions it reports isAvailable of the active
            // NetworkInfo, and true when there is none.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    ?: false
            } else {  //否则
                val netInfo = manager.activeNetworkInfo
                netInfo?.isAvailable ?: true

            }
        }

        /**
         * Walks the ContextWrapper chain through baseContext until it finds an Activity. It
         * returns null for contexts with no activity in the chain, such as the application
         * context, whose base is not a wrapper.
         */
        fun getActivity(ct: Context): Activity? {
            var context = ct
            while (context is ContextWrapper) {
                val isActivity = context is Activity
                if (isActivity) {
                    return context as Activity
                }
                context = context.baseContext
            }
            return null
        }

        /**
         * 点击cancel弹框后，重启app
         */
        fun restartApp(context: Context) {
            LogUtils.e("restart app-------------------1111")
            val packageManager: PackageManager = context.packageManager
            // getLaunchIntentForPackage returns null when the package has no launcher activity; in
            // that case nothing is started.
            val intent: Intent? = packageManager.getLaunchIntentForPackage(context.packageName)
            // CLEAR_TASK only takes effect together with NEW_TASK, so the two flags together
            // finish the existing task and launch a fresh one.
            intent?.apply {
                // 清空任务栈
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                // 重新启动应用
                context.startActivity(this)
            }
        }

        /**
         * Puts the text on the system clipboard as plain text. It returns false if any exception
         * is thrown, including a null ClipboardManager, which fails the !! check.
         */
        fun copyStr(context: Context, copyStr: String): Boolean {
            return try {
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clipData = ClipData.newPlainText("Label", copyStr)
                clipboardManager!!.setPrimaryClip(clipData)
                true
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Returns false for a null context or an empty package name. Otherwise it returns true
         * only when PackageManager gives info for the name; NameNotFoundException is swallowed and
         * reads as not installed.
         */
        fun isAppPackageInstalled(context: Context?, packageName: String?): Boolean {
            if (null == context || TextUtils.isEmpty(packageName)) {
                return false
            }
            var packageInfo: PackageInfo? = null
            try {
                val packageManager = context.packageManager
                packageInfo = packageManager.getPackageInfo(packageName!!, 0)
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            return null != packageInfo
        }

        /**
         * Checks whether any installed activity resolves a VIEW intent for this custom-scheme URI,
         * which stands for whether a handling app is present.
         */
        fun isAliPayInstalled(context: Context): Boolean {
            val uri = Uri.parse("alipays://platformapi/startApp")
            val alipayIntent = Intent(Intent.ACTION_VIEW, uri)
            val componentName = alipayIntent.resolveActivity(context.packageManager)
            return componentName != null
        }

        /**
         * 日期转换为字符串
         * yyyy-MM-dd HH:mm:ss
         * yyyy-MM-dd
         * HH:mm
         */
        fun getDateToString(milSecond: Long, pattern: String): String {
            // A new SimpleDateFormat is made for each call, using the default locale and time
            // zone; an invalid pattern throws IllegalArgumentException.
            val date = Date(milSecond)
            val format = SimpleDateFormat(pattern)
            return format.format(date)
        }

    //    判断是否相同时间
        fun isSameDay(toDayMilSecond: Long, milSecond: Long): Boolean {
            // Two instants count as the same day when their yyyy-MM-dd strings match in the
            // device's default time zone, so the result can change with the zone.
            return getDateToString(
                toDayMilSecond,
                "yyyy-MM-dd"
            ) == getDateToString(milSecond, "yyyy-MM-dd")
        }

        /**
         * 除法处理百分比
         */
        fun divide(one: Int, two: Int, scale: Int): String {
            // A zero numerator returns "0.00" before dividing, so 0/0 does not throw; any other
            // value over two = 0 throws ArithmeticException.
            if (one == 0) return "0.00"
            val entry1: BigDecimal = BigDecimal(one.toDouble())
            val entry2: BigDecimal = BigDecimal(two.toDouble())
            // The quotient is rounded half-up to scale places first, then DecimalFormat("0.00")
            // reformats it to two places. For example 1/3 with scale 4 gives 0.3333, printed as
            // "0.33"; 2/3 with scale 4 gives 0.6667, printed as "0.67".
            val divide: BigDecimal = entry1.divide(entry2, scale, BigDecimal.ROUND_HALF_UP)
            return DecimalFormat("0.00").format(divide)
        }


        /**
         * 除法处理元分
         */
        fun fenToYuan(one: String): String {
            if (one == "0" || one == "0.00") return "0.00"
            //api提供的是分位单位，转换单位为元仅仅是除以100
            val entry1: BigDecimal = BigDecimal(one.toDouble())
            val entry2: BigDecimal = BigDecimal(100)
            // Dividing by 100 with scale 2 and HALF_UP: "1234" gives 12.34, and "5" gives "0.05"
            // because the pattern keeps the leading zero.
            val divide: BigDecimal = entry1.divide(entry2, 2, BigDecimal.ROUND_HALF_UP)
            return DecimalFormat("0.00").format(divide)
        }

        /**
         * 保留小数点后两位有效位
         */
        fun subtractWithPrecision(num1: String, num2: String): String {
            // Parses both strings directly as BigDecimal, so the difference is exact before
            // rounding; invalid numeric text throws NumberFormatException.
            val a = BigDecimal(num1)
            val b = BigDecimal(num2)
            val result = a.subtract(b)
            // Rounds half-up to two places: "10.005" minus "0" gives "10.01", and "3" minus "1.5"
            // gives "1.50".
            return result.setScale(2, RoundingMode.HALF_UP).toString()
        }


        /**
         * maxSelect has a default but comes before parameters without defaults, so a caller that
         * omits it must pass activity and code by name. The picker opens without cropping, with a
         * camera entry, a selection limit of maxSelect and preview on; code is the request code
         * given to start.
         */
        fun openImagePicker(maxSelect:Int = 9,activity: Activity,code:Int) {
            ImageSelector.builder()
                .setCrop(false)/*裁剪*/
                .useCamera(true) // 设置是否使用拍照
                .setMaxSelectCount(maxSelect) // 图片的最大选择数量，默认9，小于等于0时不限数量。
                .canPreview(true) //是否可以预览图片，默认为true
                .start(activity, code)

        }

        /**
         * Opens the ImageSelector camera-only mode, optionally with cropping. As with
         * openImagePicker, callers that omit isCrop must name the later arguments.
         */
        fun openCamera(isCrop:Boolean = false,activity: Activity,code:Int) {
            ImageSelector.builder()
                .setCrop(isCrop)/*裁剪*/
                .onlyTakePhoto(true) // 仅拍照，不打开相册
                .start(activity, code)

        }

        /**
         * 宽松验证
         */
        fun checkPhoneNum(phone: String): Boolean {
            // Empty input is rejected here, so the regex checks only ever see text with at least
            // one character.
            if (TextUtils.isEmpty(phone)) return false
            // 提取纯数字内容
            return isValidPhoneNumberLoose(phone)
        }

        /**
         * Loose check: every non-digit is removed, then exactly 11 digits are required, starting
         * with 1 and a second digit from 3 to 9. "139 1234 5678" becomes "13912345678" and passes.
         * A leading country code such as +86 leaves 13 digits and fails.
         */
        private fun isValidPhoneNumberLoose(phoneNumber: String): Boolean {
            // 提取纯数字内容（去除非数字字符如空格、-、+等）
            val cleaned = phoneNumber.replace("[^0-9]".toRegex(), "")

            // 仅检查长度是否为11位，且以1开头、第二位为3-9（不验证后续具体号段）
            return cleaned.length == 11 && "^1[3-9]\\d{9}$".toRegex().matches(cleaned)
        }

        /**
         * 严格验证
         */
        fun isValidPhoneNumberStrict(phoneNumber: String): Boolean {
            // 提取纯数字内容
            val cleaned = phoneNumber.replace("[^0-9]".toRegex(), "")

            // Strict check: after removing non-digits it tests the first three digits against a
            // table of allowed prefixes. "14412345678" passes the loose check but fails here,
            // because a second digit of 4 only allows a third digit from 5 to 9.
            if (cleaned.length != 11) return false

            return Pattern.matches("^1(3[0-9]|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8[0-9]|9[0-35-9])\\d{8}$", cleaned)
        }


        /**
         * Looks up the framework dimen status_bar_height by name; getIdentifier returns 0 when it
         * is not found, and then the 20dp fallback in pixels is used.
         */
        fun getStatusBarHeightByReflect(context: Context): Int {
            var statusBarHeight = dip2px(20F)
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
            }
            return statusBarHeight
        }


        /**
         * 动画
         */
        fun setFullWidthDialog(context: Context, window: Window,height: Int = 0) {
            // Makes a dialog window a bottom sheet: it uses the bottomToTopAnim animation, the
            // full display width and bottom gravity. height is in dp, and 0 means wrap content.
            // The attributes are written back to the window at the end; changes to the
            // LayoutParams copy alone have no effect.
            window.setWindowAnimations(R.style.bottomToTopAnim) //设置显示和隐藏窗体的动画
            val display = context.resources.displayMetrics
            val layoutParams = window.attributes
            layoutParams.width = display.widthPixels
            layoutParams.height = if (height == 0) WindowManager.LayoutParams.WRAP_CONTENT else dip2px(height.toFloat())
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }




            /**
             * 设置文字，并且将其中一些字变色，变成按钮样式
             */
            fun setInflateTextColor(text: String,inflateText: String,color:Int,clickableSpan: ClickableSpan? = null,spannableString:SpannableString? = null):SpannableString{
                // Highlights the first occurrence of inflateText in text. Passing an existing
                // spannableString lets several words be styled on one string by chaining calls,
                // but its content must equal text, because the indices are computed from text.
                val fromStr = spannableString ?: SpannableString(text)
                // start  text所要设置的要变色的 字符串的起始位置
                // end  end-1 位置上是最后的变色字符
                val spanStart = text.indexOf(inflateText)
                val spanEnd = spanStart + inflateText.length
                // indexOf gives -1 when the word is absent; the string is then returned without
                // any span.
                if (spanStart != -1 && spanEnd <= text.length) {
                    // Without a click handler, color is used directly as an ARGB color int.
                    if (clickableSpan == null) {
                        fromStr.setSpan(
                            ForegroundColorSpan(color), spanStart, spanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        // The click span is wrapped so that onClick is forwarded to the caller's
                        // span while the look is replaced. For clicks to fire, the TextView needs
                        // a movement method such as LinkMovementMethod.
                        fromStr.setSpan(object : ClickableSpan() {
                            override fun onClick(p0: View) {
                                clickableSpan.onClick(p0)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                // In this branch color is resolved as a color resource id through
                                // getColor, not used as a color int as in the other branch, so
                                // callers must pass a different kind of value depending on whether
                                // clickableSpan is given.
                                ds.color = App.context.resources.getColor(color)
                                ds.isUnderlineText = false
                            }
                        }, spanStart, spanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                return fromStr
            }


        fun setSpannableStringBuilder(str: String, highStr: List<String>, color: Int): SpannableStringBuilder {
            // The string is parsed as HTML first, so markup is stripped and entities are decoded
            // before any highlighting. The FROM_HTML_MODE_COMPACT flag exists from N; older
            // versions use the one-argument overload.
            val html: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(str)
            }
            val builder = SpannableStringBuilder(html)

            for (text in highStr) {
                // Indices are searched in the rendered text, not the HTML source. Only the first
                // occurrence of each entry is colored, with color taken as an ARGB color int.
                val start = builder.toString().indexOf(text)
                if (start != -1) {
                    val end = start + text.length
                    builder.setSpan(
                        ForegroundColorSpan(color),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return builder
        }


        /**
         * Masks the middle four digits of an 11-character number, e.g. "13912345678" becomes
         * "139****5678". Any other length is returned as is.
         */
        fun formatPhoneNumber(phoneNumber: String): String {
            // 检查字符串长度是否正确（11位）
            if (phoneNumber.length != 11) {
                return phoneNumber
            }

            // 取前缀（前3位）和后缀（后4位）
            val prefix = phoneNumber.substring(0, 3)
            val suffix = phoneNumber.substring(7)

            // 拼接前缀、星号和后缀，如：138****9123
            return "$prefix****$suffix"
        }


        /**
         * Starts a CountDownTimer that writes the remaining time into textView on each tick and
         * sets finishText at the end. Callbacks run on the thread that created the timer, so call
         * this from the main thread. No reference to the timer is returned to the caller.
         */
        fun startCountdown(millisInFuture: Long, countDownInterval: Long, textView: TextView,finishText:String) {
            object : CountDownTimer(millisInFuture, countDownInterval) {
                override fun onTick(millisUntilFinished: Long) {
                    val minutes = (millisUntilFinished / 1000 / 60).toInt()
                    val seconds = (millisUntilFinished / 1000 % 60).toInt()
                    // "%2d" pads minutes with a space, not a zero, and seconds are zero-padded:
                    // 125000 ms left shows " 2:05". Minutes are not wrapped into hours.
                    textView.text = String.format("%2d:%02d", minutes, seconds)
                }

                override fun onFinish() {
                    textView.text = finishText
                }
            }.start()
        }


        /**
         * Matches digits, an optional dot, more optional digits, and then the character 元; group 1
         * holds the number without the unit.
         */
        private val AMOUNT_PATTERN = Pattern.compile("(\\d+\\.?\\d*)元")

        /**
         * Returns the first amount found, e.g. "支付6.00元" gives "6.00" and "共12元" gives "12". It
         * returns null when no number is followed by 元.
         */
        fun extractAmount(text: String): String? {
            val matcher = AMOUNT_PATTERN.matcher(text)
            return if (matcher.find()) {
                matcher.group(1) // 返回匹配到的金额（如 "6.00"）
            } else {
                null // 未找到金额
            }
        }

        /***
         * 将字符串中除最后一个字其他的转换为*
         */
        fun maskName(fullName: String): String {
            // Every character but the last becomes an asterisk, e.g. "ABC" gives "**C"; text of
            // one character or less is returned unchanged.
            return if (fullName.length > 1) {
                "*".repeat(fullName.length - 1) + fullName.takeLast(1)
            } else {
                fullName
            }
        }


        /**
         * 获取activithy
         */
        fun findActivity(context: Context): Activity? {
            // Same walk as getActivity: it unwraps ContextWrapper layers until an Activity is
            // found, or returns null once the chain leaves wrapper types.
            var currentContext = context
            while (currentContext is ContextWrapper) {
                if (currentContext is Activity) {
                    return currentContext
                }
                currentContext = currentContext.baseContext
            }
            return null
        }

        /** 高精度乘法并舍入到scale位小数 */
        fun multiplyWithScale(d1: Double, d2: Double, scale: Int): String {
            // 将 double 转换为 BigDecimal
            val b1 = BigDecimal(d1.toString())
            // Converting through toString uses the shortest decimal text of each double, so 0.1
            // becomes exactly 0.1 rather than its binary expansion. 0.1 times 0.2 is then exactly
            // 0.02, and 1.1 times 1.1 at scale 1 rounds half-up to 1.2, which is formatted as
            // "1.2".
            val b2 = BigDecimal(d2.toString())

            // 执行乘法操作
            val result = b1.multiply(b2)

            val decimalPlaces = result.scale()

            // 按scale位小数四舍五入
            val scaledResult = result.setScale(scale, RoundingMode.HALF_UP)

            // 格式化结果，保留scale位小数
           return DecimalFormat("0." + "0".repeat(scale)).format(scaledResult)
        }

        // 通过可变数量的 Double 参数进行乘法运算
        fun multiplyWithScale(scale: Int, vararg numbers: Double): Double {
            // With no numbers it returns 0.0, not the multiplicative identity 1.
            if (numbers.isEmpty()) return 0.0 // 如果没有传入任何数值，返回 0.0

            // 使用 BigDecimal 避免精度问题，初始结果设为 1
            var result = BigDecimal("1")

            // 将每个 double 转换为 BigDecimal 并依次相乘
            for (value in numbers) {
                // Each factor goes through its decimal string for the same exactness as the
                // two-argument overload, so 1.1 and 3.0 give exactly 3.30 before rounding.
                val bd = BigDecimal(value.toString()) // 转换为 BigDecimal
                result = result.multiply(bd) // 乘以当前值
            }

            // 保留scale位小数并四舍五入
            result = result.setScale(scale, RoundingMode.HALF_UP)

            // Rounding to scale happens in BigDecimal; the result is then turned back into a
            // double, so trailing zeros are lost: 3.30 returns 3.3.
            return result.toDouble() // 返回计算后的double值
        }


        /**
         * 日志统计
         */
        fun onEvent(eventId: String) {
        }


    }
}
