/*
 * Simulates a detail request: it waits, parses the bundled "detail" asset with Gson, overwrites
 * its fields with the given book's values plus generated chapters, then calls the callback on the
 * main dispatcher.
 */
package com.valberex.utils

import com.valberex.entity.Book
import com.valberex.entity.BookDetail
import com.valberex.net.call.OnNetCallBack
import com.valberex.net.entity.ResultData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun loadCartoonDetail(delay: Long, book: Book?, callBack: OnNetCallBack<BookDetail>?) {
    delay(delay)
    val type = object : TypeToken<ResultData<BookDetail>>() {}.type
    val result: ResultData<BookDetail> =
        Gson().fromJson(DataFactory.stringFromAssets("detail"), type)
    // Each copy is skipped when data is null, and a null book writes nulls into the fields.
    result.data?.bookId = book?.id
    result.data?.title = book?.title
    result.data?.cover = book?.cover
    result.data?.describe = book?.describe
    result.data?.readNum = book?.readNum
    result.data?.category = book?.category
    result.data?.chapters = DataFactory.cartoonRandom(book?.id)
    withContext(Dispatchers.Main) {
        callBack?.onSuccess(result.data)
    }
}
