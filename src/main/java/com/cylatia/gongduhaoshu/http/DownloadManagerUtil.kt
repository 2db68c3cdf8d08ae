/*
 * Downloads a file on a worker thread and passes progress, success or failure to an
 * OnDownloadListener by posting each call to a main-looper Handler. The worker copies the response
 * to disk in 8 KB chunks, so listeners may touch views directly.
 */
package com.cylatia.gongduhaoshu.http

import android.os.Handler
import android.os.Looper
import com.cylatia.gongduhaoshu.App
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

object DownloadManagerUtil {

    /**
     * Fetches url with a plain GET on a worker thread into cacheDir/download/update.apk, which the
     * cache-path entry "download/" of @xml/file_paths covers, replacing any earlier file. Every
     * callback runs on the main thread; progress is reported only when the length is known.
     */
    fun download(url: String, listener: OnDownloadListener) {
        val handler = Handler(Looper.getMainLooper())
        thread {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                // This is -1 when the server sends no length, which keeps progress at -1 so no
                // progress is ever posted.
                val total = connection.contentLengthLong
                val dir = File(App.context.cacheDir, "download")
                dir.mkdirs()
                val file = File(dir, "update.apk")
                connection.inputStream.use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        var lastProgress = -1
                        while (true) {
                            val count = input.read(buffer)
                            if (count < 0) break
                            output.write(buffer, 0, count)
                            done += count
                            // Integer percent: with total 2,000,000, the first 8192 bytes give 0
                            // and the last chunk gives 100.
                            val progress = if (total > 0) (done * 100 / total).toInt() else -1
                            // Posting only when the whole percent rises caps progress posts at 101
                            // instead of one per chunk.
                            if (progress > lastProgress) {
                                lastProgress = progress
                                handler.post { listener.onDownloading(progress) }
                            }
                        }
                    }
                }
                // Posted only after both streams are closed, so the file is fully written when the
                // listener gets it.
                handler.post { listener.onDownloadSuccess(file) }
            } catch (e: Exception) {
                // Any exception, from the cast, the connection or a read or write, lands here.
                handler.post { listener.onDownloadFailed(e) }
            }
        }
    }

    interface OnDownloadListener {
        fun onDownloadSuccess(file: File)
        fun onDownloading(progress: Int)
        fun onDownloadFailed(e: Exception)
    }
}
