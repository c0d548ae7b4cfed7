/*
 * Rewrites GET and POST requests through RequestGet and RequestPost before passing them on; any
 * other method goes down the chain unchanged.
 */
package com.valberex.net.interceptor

import com.valberex.net.request.RequestGet
import com.valberex.net.request.RequestPost
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 网络请求拦截器，按请求方式重新构建请求
 */
class RequestInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        //请求方式判断
        when (request.method) {
            "GET" -> {
                val requestGet = RequestGet()
                request = requestGet.getRequest(request)
                return chain.proceed(request)
            }
            "POST" -> {
                val requestPost = RequestPost()
                request = requestPost.getRequest(request)
                return chain.proceed(request)
            }
        }
        // Reached for methods other than GET and POST, such as PUT or DELETE, which are forwarded
        // as received.
        return chain.proceed(request)
    }

}
