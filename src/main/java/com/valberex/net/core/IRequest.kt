/*
 * Contract for rewriting an OkHttp Request, which may fail on an unsupported encoding.
 */
package com.valberex.net.core

import java.io.UnsupportedEncodingException
import okhttp3.Request

interface IRequest {
    @Throws(UnsupportedEncodingException::class)
    fun getRequest(request: Request): Request
}
