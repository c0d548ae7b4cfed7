/*
 * Reads the text DataFactory returns for "changed", parses it with Gson into a ResultDataList of
 * CartoonItem, then hands its list to the optional callback on the main dispatcher.
 */
package com.valberex.utils

import com.valberex.entity.CartoonItem
import com.valberex.net.call.OnNetCallBack
import com.valberex.net.entity.ResultDataList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CartoonIndexChangedLoader(
    private val callBack: OnNetCallBack<List<CartoonItem>>?
) {

    suspend fun load() {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CartoonItem objects.
        val type =
            object : TypeToken<ResultDataList<CartoonItem>>() {}.type
        val text = DataFactory.stringFromAssets("changed")
        val data: ResultDataList<CartoonItem> = Gson().fromJson(text, type)
        withContext(Dispatchers.Main) {
            callBack?.onSuccess(data.list)
        }
    }
}
