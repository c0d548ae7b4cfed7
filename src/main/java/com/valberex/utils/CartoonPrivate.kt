/*
 * Parses the JSON text DataFactory returns for "private" into a book list with Gson, shuffles it
 * when isChanged, and passes it to the callback on the main thread.
 */
package com.valberex.utils

import com.valberex.entity.Book
import com.valberex.net.call.OnNetCallBack
import com.valberex.net.entity.ResultDataList
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCartoonPrivate(
    isChanged: Boolean,
    callBack: OnNetCallBack<List<Book>>?
) {
    val type = CartoonPrivateTypeToken().type
    val resultList: ResultDataList<Book> = Gson().fromJson(
        DataFactory.stringFromAssets("private"),
        type
    )
    // When isChanged is false the order in the text is kept, and a missing list reaches the
    // callback as null.
    if (isChanged) {
        resultList.list = resultList.list?.shuffled()
    }
    withContext(Dispatchers.Main) {
        callBack?.onSuccess(
            resultList.list
        )
    }
}
