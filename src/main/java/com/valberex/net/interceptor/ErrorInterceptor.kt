/*
 * Turns any Exception thrown further down the OkHttp chain into a synthetic response, so callers
 * get a normal Response instead of an exception. intercept passes the request on. On failure it
 * picks a Chinese message by exception type and logs when the message mentions the local host text
 * checked below. It then returns HTTP 499, with that message as both the status message and a
 * plain-text body built by the private String extension. The catch is on Exception, so non-network
 * exceptions reaching this point are converted too.
 */
package com.valberex.net.interceptor

import com.valberex.utils.Logger
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 网络错误拦截器，返回请求错误信息
 */
class ErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        
        // Anything thrown by later interceptors or by the call itself lands in the catch below,
        // and nothing is rethrown, so the 499 response is the only failure signal upstream.
        try {
            // 尝试执行请求
            return chain.proceed(request)
        } catch (e: Exception) {
            // 捕获请求过程中的异常并返回错误信息
            val errorMessage = when (e) {
                is SocketTimeoutException -> 
                    "请求超时: ${e.message}\n超时类型: ${if (e.message?.contains("connect") == true) "连接" else "读取"}，请重试"
                is ConnectException -> 
                    "无法连接到服务器: ${e.message}，请重试"
                is SSLHandshakeException -> 
                    "安全连接失败: ${e.message}，请重试"
                else -> 
                    "网络错误: ${e.message}，请重试"
            }
            
            // 本地地址连接失败时记录日志
            if (e.message?.contains("127.0.0.1") == true) {
                Logger.d("接口连接失败，轮询域名")
            }
            
            // 创建一个自定义的错误响应
            return Response.Builder()
                .request(request)
                .protocol(okhttp3.Protocol.HTTP_1_1)
                .code(499) // 自定义错误码
                .message(errorMessage)
                .body(errorMessage.toResponseBody())
                .build()
        }
    }
    
    /**
     * 增强异常信息，提供更详细的错误描述
     */
    private fun enhanceException(e: Exception, request: okhttp3.Request): Exception {
        return when (e) {
            is SocketTimeoutException -> {
                val timeoutType = if (e.message?.contains("connect") == true) "连接" else "读取"
                Exception("请求超时: ${e.message}\n超时类型: $timeoutType", e)
            }
            is ConnectException -> {
                Exception("无法连接到服务器: ${e.message}", e)
            }
            is SSLHandshakeException -> {
                Exception("安全连接失败: ${e.message}", e)
            }
            else -> {
                Exception("网络错误: ${e.message}", e)
            }
        }
    }
    
    /**
     * 扩展函数：将字符串转换为ResponseBody
     */
    private fun String.toResponseBody(): okhttp3.ResponseBody {
        // Encodes the text with Kotlin's default UTF-8 toByteArray and tags the bytes as
        // text/plain, with no charset parameter in the media type.
        return this.toByteArray().let { bytes ->
            bytes.toResponseBody("text/plain".toMediaType())
        }
    }
}
