/*
 * Converts each CartoonItem it receives into a Book and forwards the resulting list to the wrapped
 * callback.
 */
package com.valberex.utils

import com.valberex.entity.Book
import com.valberex.entity.CartoonItem
import com.valberex.net.call.OnNetCallBack

class CartoonPrivateCallBack(
    private val callBack: OnNetCallBack<List<Book>>?
) : OnNetCallBack<List<CartoonItem>> {

    override fun onSuccess(data: List<CartoonItem>?) {
        // Null input yields an empty list and a success call, never an error.
        val list = mutableListOf<Book>()
        data?.forEach {
            list.add(Book().build(it))
        }
        callBack?.onSuccess(list)
    }

    override fun onError(code: Int, error: String) {
        callBack?.onError(code, error)
    }
}
