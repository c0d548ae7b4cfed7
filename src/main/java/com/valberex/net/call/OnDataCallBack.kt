/*
 * Callback contract for data loads: a request-start signal, nullable success data, or an error
 * code.
 */
package com.valberex.net.call

interface OnDataCallBack<T> {

    fun onRequest()
    fun onSuccess(data: T?)
    fun onError(code: Int, error: String = "")


}
