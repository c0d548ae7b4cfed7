/*
 * Callback contract for network results: nullable success data, or an error code with a message.
 */
package com.valberex.net.call

/**
 * 适配网络请求的 回调
 */
interface OnNetCallBack <T> {
    fun onSuccess(data: T?)
    fun onError(code: Int, error: String = "")
}
