/*
 * Wraps a book callback so it can take cartoon items. Each success or error first clears
 * DataFactory.isLoading and is then forwarded.
 */
package com.valberex.utils

import com.valberex.entity.Book
import com.valberex.entity.CartoonItem
import com.valberex.net.call.OnNetCallBack

class RecommendCallBack(private val callBack: OnNetCallBack<List<Book>>?) :
    OnNetCallBack<List<CartoonItem>> {
    override fun onSuccess(data: List<CartoonItem>?) {
        DataFactory.isLoading = false
        val list = ArrayList<Book>()
        // If data is null, an empty list is still passed on, so the wrapped callback never gets
        // null. Item order is kept.
        data?.forEachIndexed { _, cartoon ->
            list.add(Book().build(cartoon))
        }
        callBack?.onSuccess(list)
    }

    override fun onError(code: Int, error: String) {
        DataFactory.isLoading = false
        callBack?.onError(code, error)
    }
}
