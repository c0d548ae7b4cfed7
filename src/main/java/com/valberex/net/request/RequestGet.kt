/*
 * Passes GET requests through unchanged, with no defaults and no signature.
 */
package com.valberex.net.request

import com.valberex.net.core.IRequest
import okhttp3.Request

class RequestGet: BaseRequest(), IRequest {

    override fun getRequest(request: Request): Request {
        return request
    }
}
