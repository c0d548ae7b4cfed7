/*
 * Parses the bundled "categoryIndex" asset with Gson and passes its list to the callback on the
 * main dispatcher.
 */
package com.valberex.utils

import com.valberex.entity.CartoonItem
import com.valberex.net.call.OnNetCallBack
import com.valberex.net.entity.ResultDataList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCartoonIndexCategory2(callBack: OnNetCallBack<List<CartoonItem>>?) {
    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds CartoonItem
    // elements instead of maps.
    val type = object : TypeToken<ResultDataList<CartoonItem>>() {}.type
    val result: ResultDataList<CartoonItem> =
        Gson().fromJson(DataFactory.stringFromAssets("categoryIndex"), type)
    withContext(Dispatchers.Main) {
        callBack?.onSuccess(result.list)
    }
}
