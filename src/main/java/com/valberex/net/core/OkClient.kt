/*
 * Process-wide holder for OkHttp clients that use no proxy, retry on connection failure, and run
 * logging, error and request interceptors. One shared builder backs both httpClient and
 * getHttpClient. A timeout set through getHttpClient stays on that builder and carries into every
 * later client from either one. getNoDefaultParams builds a fresh client on each call and leaves
 * out the request interceptor.
 */
package com.valberex.net.core

import com.valberex.net.interceptor.ErrorInterceptor
import com.valberex.net.interceptor.LogInterceptor
import com.valberex.net.interceptor.RequestInterceptor
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class OkClient private constructor() {

    /**
     * Created in init with NET_TIME_OUT as read at that moment, and later changed in place by
     * getHttpClient.
     */
    private var builder: OkHttpClient.Builder? = null

    init {
        createOkHttpClient()
    }

    private fun createOkHttpClient() {
        builder = OkHttpClient.Builder()
            .writeTimeout(RetrofitAgent.NET_TIME_OUT.toLong(), TimeUnit.SECONDS)//设置写入超时时间
            .readTimeout(RetrofitAgent.NET_TIME_OUT.toLong(),  TimeUnit.SECONDS) //设置读取超时时间
            .connectTimeout(RetrofitAgent.NET_TIME_OUT.toLong(),  TimeUnit.SECONDS)
            .retryOnConnectionFailure(true) // 连接失败重试
            .addInterceptor(LogInterceptor()).addInterceptor(ErrorInterceptor())
            .addInterceptor(RequestInterceptor())
            .proxy(Proxy.NO_PROXY)
    }

    val httpClient: OkHttpClient
        get() {
            if (this.builder == null) {
                createOkHttpClient()
            }
            return this.builder!!.build()
        }

    /**
     * Synchronized because it changes the shared builder; for example, after getHttpClient(60),
     * later httpClient reads also get 60-second timeouts.
     */
    @Synchronized
    fun getHttpClient(timeOut: Int): OkHttpClient {
        if (this.builder == null) {
            createOkHttpClient()
        }
        this.builder!!.writeTimeout(timeOut.toLong(),TimeUnit.SECONDS)//设置写入超时时间
            .readTimeout(timeOut.toLong() ,  TimeUnit.SECONDS) //设置读取超时时间
            .connectTimeout(timeOut.toLong(),  TimeUnit.SECONDS)
        return this.builder!!.build()
    }

    val noDefaultParams: OkHttpClient
        get() = getNoDefaultParams(RetrofitAgent.NET_TIME_OUT)

    /**
     * Application interceptors run in the order added, so here ErrorInterceptor wraps
     * LogInterceptor, the reverse of the shared builder's order.
     */
    fun getNoDefaultParams(timeOut: Int): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(ErrorInterceptor())
            .addInterceptor(LogInterceptor())
            .writeTimeout(timeOut.toLong(), TimeUnit.SECONDS)//设置写入超时时间
            .readTimeout(timeOut.toLong() , TimeUnit.SECONDS) //设置读取超时时间
            .connectTimeout(timeOut.toLong(),  TimeUnit.SECONDS)
            .retryOnConnectionFailure(true) // 连接失败重试
            .proxy(Proxy.NO_PROXY)
            .build()
    }

    companion object {

        @Volatile
        private var instance: OkClient? = null

        val client: OkClient
            get() = instance ?: synchronized(this) {
                instance ?: OkClient().also { instance = it }
            }
    }

}
