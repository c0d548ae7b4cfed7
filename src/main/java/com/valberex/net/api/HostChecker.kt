/*
 * Probes a configured list of API hosts on a background thread and records the first one that
 * answers properly. run takes hosts from the app config and tries them in order. checked formats
 * each into a URL with the configured pattern and issues a blocking GET. A host counts as good
 * only if the call succeeds and the body does not contain the host name. The winner is stored
 * through HostManager; if none passes, the stored host is cleared. The listener is told the
 * outcome on this checker thread, not the main thread.
 */
package com.valberex.net.api

import com.valberex.manager.AppManager
import com.valberex.utils.Logger
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class HostChecker(private val listener: OnCheckedListener?) : Thread() {
    private var mOkHttpClient: OkHttpClient? = null
    /**
     * Counts probes made so far; it is only used in log output.
     */
    private var mCurrentIndex = -1
    private val mPattern: String?
    private lateinit var mHosts: List<String>
    override fun run() {
        super.run()
        // hosts must be non-null in the app config or run throws before any probe.
        mHosts = AppManager.instance.appJson.hosts!!
        for (host in mHosts) {
            if (checked(host)) {
                finished(true)
                return
            }
        }
        // Clearing the stored host here makes HostManager.isAvailable() return false after a
        // failed round.
        HostManager.getInstance().setHost("")
        finished(false)
    }

    private fun checked(host: String): Boolean {
        mCurrentIndex++
        Logger.d("checked-->index:" + mCurrentIndex + ",host:" + host + ",thread:" + Thread.currentThread().name)
        // mPattern is expected to hold one %s that receives the host name.
        val url: String = String.format(mPattern!!, host)
        return try {
            val client: OkHttpClient = buildClient()
            val response: Response? = client.newCall(Request.Builder()
                    .url(url)
                    .get()
                    .build())
                    .execute()
            if (response == null) {
                return false
            }
            val body: String? = response.body?.string() ?: ""
            val code = response.code
            val success = response.isSuccessful
            Logger.d("checked-->可用域名：url：" + url
                    + ",code:" + code
                    + ",successful:" + success
                    + ",body:" + body
                    + ",thread:" + Thread.currentThread().name)
            // 响应内容里带有该域名时视为不可用
            if (body!!.contains(host)) {
                return false
            }
            // Reached only when the body lacks the host, so a 200 reply echoing the host still
            // fails.
            if (success) {
                HostManager.getInstance().setHost(host)
                return true
            }
            false
        } catch (e: Throwable) {
            Logger.e("checked-->url：" + url + ",error:" + e.message + ",thread:" + Thread.currentThread().name)
            false
        }
    }

    private fun buildClient(): OkHttpClient {
        // One client is built lazily and reused for every probe: 3-second timeouts and no proxy,
        // so a dead host costs a few seconds at most.
        if (mOkHttpClient == null) {
            mOkHttpClient = OkHttpClient.Builder()
                    .writeTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS)
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .proxy(Proxy.NO_PROXY)
                    .build()
        }
        return mOkHttpClient!!
    }

    private fun finished(isSuccess: Boolean) {
        listener?.onChecked(isSuccess)
    }

    interface OnCheckedListener {
        fun onChecked(isSuccess: Boolean)
    }

    init {
        mPattern = AppManager.instance.appJson.host
    }
}
