/*
 * Wraps one serializable response payload with a status code and message; isSuccess compares the
 * code to RetrofitAgent's success constant.
 */
package com.valberex.net.entity

import com.valberex.utils.TextUtils
import com.google.errorprone.annotations.Keep
import com.valberex.net.core.RetrofitAgent
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ResultData<T>(var data: T? = null, var code: Int = 0, var message: String? = null) {
    val isSuccess: Boolean
        get() = code == RetrofitAgent.CODE_SUCCESS

    /**
     * Messages that TextUtils reports as empty come back as an empty string.
     */
    fun error(): String = if (TextUtils.isEmpty(message)) "" else message!!
}
