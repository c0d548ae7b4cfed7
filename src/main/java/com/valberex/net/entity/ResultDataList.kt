/*
 * List-payload counterpart of ResultData: a nullable list plus code and message, successful only
 * when code equals RetrofitAgent.CODE_SUCCESS.
 */
package com.valberex.net.entity

import com.google.errorprone.annotations.Keep
import com.valberex.net.core.RetrofitAgent
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ResultDataList<T>(
    var list: List<T>? = null,
    var code: Int = 0,
    var message: String? = null
) {
    val isSuccess: Boolean
        get() = code == RetrofitAgent.CODE_SUCCESS
}
