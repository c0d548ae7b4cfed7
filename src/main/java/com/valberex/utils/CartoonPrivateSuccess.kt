/*
 * When invoked as a function, passes the list from an already parsed ResultDataList of Book
 * straight to the optional callback, on the calling thread.
 */
package com.valberex.utils

import com.valberex.entity.Book
import com.valberex.net.call.OnNetCallBack
import com.valberex.net.entity.ResultDataList

internal class CartoonPrivateSuccess(
    private val callBack: OnNetCallBack<List<Book>>?,
    private val resultData: ResultDataList<Book>
) {

    operator fun invoke() {
        callBack?.onSuccess(resultData.list)
    }
}
