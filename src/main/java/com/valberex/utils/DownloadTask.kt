/*
 * Downloads one URL over HTTP GET into a file named from the URL's md5 plus ".apk" inside a
 * caller-given cache directory, running as a BackgroundTask. download() stores the URL, directory
 * and listener in fields and then starts the task. onPreExecute reports the start, doInBackground
 * streams the body to disk and posts percentage updates to the UI thread, and onPostExecute turns
 * the returned file or null into a success or error callback. cancel() disconnects, drops the
 * listener and shuts the task down.
 */
package com.valberex.utils

import android.content.Context
import com.gallery.utils.BackgroundTask
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class DownloadTask(context: Context) : BackgroundTask<File>(context) {

    private var mListener: OnDownloadListener? = null
    private var mUrl: String? = null
    private var mCachePath: String? = null

    private lateinit var connection: HttpURLConnection

    override fun onPreExecute() {
        mListener?.onDownloadStart()
    }

    /**
     * Reads the URL and cache path from the fields set by download(), not from params. It returns
     * the file only after a 200 response has been copied to the end; an empty URL, any other
     * status or any thrown error yields null.
     */
    override fun doInBackground(vararg params: String): File? {
        Logger.d("doInBackground-->url:${mUrl},cache:${mCachePath}")
        if (TextUtils.isEmpty(mUrl)) return null
        // The same URL always maps to the same file name, so downloading it again overwrites the
        // earlier file.
        val file = File(mCachePath, DeviceUtils.md5(mUrl) + ".apk")
        Logger.d("doInBackground-->file:${file.absolutePath}")

        try {
            val url = URL(mUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("Content-Type", "application/octet-stream")
            connection.doInput = true
            connection.useCaches = false
            connection.setRequestProperty("Connection", "Keep-Alive")
            connection.connect()
            val code = connection.responseCode
            if (code == HttpURLConnection.HTTP_OK) {
                val contentLength = connection.contentLength
                val inputStream = connection.inputStream
                inputStream.let {
                    val bufferedInputStream = BufferedInputStream(it)
                    val fileOutputStream = FileOutputStream(file)
                    val bufferedOutputStream = BufferedOutputStream(fileOutputStream)

                    var progress = 0
                    var total = 0
                    val bytes = ByteArray(1024 * 8)
                    var count: Int
                    while (bufferedInputStream.read(bytes).also { count = it } != -1) {
                        total += count
                        bufferedOutputStream.write(bytes, 0, count)
                        // Without a content length (-1) no percentage is known, so it stays 0.
                        val result = if (contentLength > 0) (total.toFloat() / contentLength * 100).toInt() else 0
                        // Progress is posted only when the whole percentage changes, so the UI
                        // gets one post per percent step rather than one per chunk. For example,
                        // with contentLength 200000, the first 8192 bytes give 4, and nothing more
                        // is posted until total reaches 10000 bytes, which gives 5.
                        if (result != progress) {
                            progress = result
                            runUI {
                                mListener?.onDownload(total, contentLength, result, mUrl)
                            }
                        }
                    }
                    connection.disconnect()
                    bufferedOutputStream.close()
                    bufferedInputStream.close()
                }
            } else {
                connection.disconnect()
                return null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // the connection is not set yet when the URL could not be opened
            if (::connection.isInitialized) connection.disconnect()
            return null
        }
        return file
    }

    override fun onPostExecute(result: File?) {
        if (result == null) {
            // Every failure reaches the listener as code 0 with an empty message, whatever caused
            // it.
            mListener?.onDownloadError(0, "", mUrl)
        } else {
            mListener?.onDownloadSuccess(result, mUrl)
        }
    }

    fun download(url: String?, cachePath: String, listener: OnDownloadListener?) {
        mListener = listener
        mUrl = url
        mCachePath = cachePath
        executeOnExecutor()
    }

    /**
     * Clearing mListener means any later progress, success or error callback reaches no one.
     */
    fun cancel() {
        if (::connection.isInitialized) connection.disconnect()
        mListener = null
        super.shutdown()
    }

    interface OnDownloadListener {

        fun onDownload(current: Int, total: Int, progress: Int, url: String?)

        fun onDownloadStart()

        fun onDownloadSuccess(file: File, url: String?)

        fun onDownloadError(code: Int, error: String, url: String?)

    }

}
