package com.valberex.net.interceptor

import com.valberex.utils.Logger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 日志拦截器，用于打印请求 参数、响应结果日志
 */
class LogInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        //请求
        val request = chain.request()
        //响应
        var response = chain.proceed(request)
        //URL
        Logger.d("url       =  : " + request.url)
        //请求方法
        Logger.d("method    =  : " + request.method)
        //请求码
        Logger.d("code      =  : " + response.code)
        //请求描述
        Logger.d("message   =  : " + response.message)
        //内容正常
        if (response.body != null) {
            if (response.body!!.contentType() != null) {
                //媒体类型
                val mediaType = response.body!!.contentType()
                //内容 String类型
                val content = response.body!!.string()
                Logger.d("body      =  : " + unicode(content))
                // string() has already consumed the original stream, so without this replacement
                // any later reader of the response would get nothing.
                val body = ResponseBody.create(mediaType, content)
                response = response.newBuilder().body(body).build()
            }
        }
        return response
    }

    fun unicode(deCodeStr: String?): String? {
        if (deCodeStr == null) {
            return null
        }
        val buffer = StringBuffer()
        val len = deCodeStr.length
        var i = 0
        while (i < len) {
            if (deCodeStr[i] == '\\') {
                if (i < len - 5 && (deCodeStr[i + 1] == 'u' || deCodeStr[i + 1] == 'U')) {
                    val hex = deCodeStr.substring(i + 2, i + 6)
                    try {
                        buffer.append(Integer.parseInt(hex, 16).toChar())
                        // Together with the i++ below, this skips all six characters of the
                        // escape.
                        i += 5
                    } catch (e: NumberFormatException) {
                        buffer.append(deCodeStr[i])
                    }
                } else {
                    buffer.append(deCodeStr[i])
                }
            } else {
                buffer.append(deCodeStr[i])
            }
            i++
        }
        return buffer.toString()
    }

}
