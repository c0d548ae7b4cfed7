/*
 * Reads the text DataFactory returns for "indexOld", parses it into a ResultDataList of
 * CartoonIndexItem, and passes its list to the optional callback.
 */
package com.valberex.utils

import com.valberex.entity.CartoonIndexItem
import com.valberex.net.call.OnNetCallBack
import com.valberex.net.entity.ResultDataList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CartoonIndexJavaLoader(
    private val callBack: OnNetCallBack<List<CartoonIndexItem>>?
) {

    suspend fun load() {
        // The anonymous subclass keeps CartoonIndexItem as the element type at runtime.
        val type =
            object : TypeToken<ResultDataList<CartoonIndexItem>>() {}.type
        val text = DataFactory.stringFromAssets("indexOld")
        val data: ResultDataList<CartoonIndexItem> = Gson().fromJson(text, type)
        // Parsing runs on the caller's dispatcher, and only the callback is switched to the main
        // thread.
        withContext(Dispatchers.Main) {
            callBack?.onSuccess(data.list)
        }
    }
}
