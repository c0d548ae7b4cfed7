/*
 * Decodes the "more" text from DataFactory with kotlinx.serialization into a book list, shuffles
 * it, and passes it to the callback on the main thread.
 */
package com.valberex.utils

import com.valberex.entity.Book
import com.valberex.net.call.OnNetCallBack
import com.valberex.net.entity.ResultDataList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

suspend fun loadCartoonTypeMore(callBack: OnNetCallBack<List<Book>>?) {
    // JSON keys that Book or ResultDataList do not declare are skipped rather than making the
    // decode fail.
    val json = Json { ignoreUnknownKeys = true }
    val resultList: ResultDataList<Book> = json.decodeFromString(
        ResultDataList.serializer(Book.serializer()),
        DataFactory.stringFromAssets("more")
    )
    resultList.list = resultList.list?.shuffled()
    withContext(Dispatchers.Main) {
        callBack?.onSuccess(
            resultList.list
        )
    }
}
