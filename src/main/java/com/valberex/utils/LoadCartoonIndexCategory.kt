/*
 * Decodes the bundled "category" asset into a book list, picks its order by comparing the
 * requested category with the app's liked one, and hands it to the callback on the main
 * dispatcher.
 */
package com.valberex.utils

import com.valberex.entity.Book
import com.valberex.manager.AppManager
import com.valberex.net.call.OnNetCallBack
import com.valberex.net.entity.ResultDataList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

suspend fun loadCartoonIndexCategory(category: String?, callBack: OnNetCallBack<List<Book>>?) {
    val json = Json { ignoreUnknownKeys = true }
    val result = json.decodeFromString(
        ResultDataList.serializer(Book.serializer()),
        DataFactory.stringFromAssets("category")
    )
    // Only the liked category keeps its original order
    if (!TextUtils.equals(AppManager.instance.appJson.categoryLike, category)) {
        // A null list stays null, and each call produces a fresh random order.
        result.list = result.list?.shuffled()
    }
    withContext(Dispatchers.Main) {
        callBack?.onSuccess(result.list)
    }
}
