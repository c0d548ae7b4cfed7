/*
 * Waits the given time, parses the "other" text from DataFactory with Gson into a book list,
 * always shuffles it, then delivers it to the callback on the main thread.
 */
package com.valberex.utils

import com.valberex.entity.Book
import com.valberex.net.call.OnNetCallBack
import com.valberex.net.entity.ResultDataList
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun loadCartoonRecommend(
    delayMillis: Long,
    callBack: OnNetCallBack<List<Book>>?
) {
    // The wait suspends without blocking. Zero or a negative value skips it, and a cancellation
    // during the wait ends the call before parsing.
    delay(delayMillis)
    val type = RecommendTypeToken().type
    val resultList: ResultDataList<Book> = Gson().fromJson(
        DataFactory.stringFromAssets("other"),
        type
    )
    resultList.list = resultList.list?.shuffled()
    withContext(Dispatchers.Main) {
        callBack?.onSuccess(
            resultList.list
        )
    }
}
