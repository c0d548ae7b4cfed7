/*
 * Turns a request into a signed form POST. Form fields are copied into a sorted map, defaults are
 * merged, a signature is added, and the complete map becomes the new body, with values URL-encoded
 * the same way as when signing.
 */
package com.valberex.net.request

import com.valberex.net.core.IRequest
import okhttp3.FormBody
import okhttp3.Request
import java.net.URLEncoder
import java.util.TreeMap

class RequestPost: BaseRequest(), IRequest {

    override fun getRequest(request: Request): Request {
        val builder = FormBody.Builder()
        val params = TreeMap<String, String>()
        // A body that is not a FormBody contributes no fields, and the new form body replaces it.
        if (request.body is FormBody) {
            val formBody = request.body as FormBody
            val size = formBody.size
            for (i in 0 until size) {
                params[formBody.name(i)] = formBody.value(i)
            }
        }
        mergeParams(params)
        signParams(params)
        for ((key, value) in params) {
            builder.addEncoded(key, URLEncoder.encode(value, "UTF-8"))
        }
        return request.newBuilder().post(builder.build()).build()
    }
}
