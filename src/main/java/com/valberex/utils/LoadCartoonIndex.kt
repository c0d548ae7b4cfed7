/*
 * Decodes the bundled "index" asset into home sections with kotlinx.serialization and hands the
 * list to the callback on the main dispatcher.
 */
package com.valberex.utils

import com.valberex.entity.HomeBookData
import com.valberex.net.call.OnNetCallBack
import com.valberex.net.entity.ResultDataList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

suspend fun loadCartoonIndex(callBack: OnNetCallBack<List<HomeBookData>>?) {
    // Unknown JSON keys are skipped rather than failing the decode.
    val json = Json { ignoreUnknownKeys = true }
    val result = json.decodeFromString(
        ResultDataList.serializer(HomeBookData.serializer()),
        DataFactory.stringFromAssets("index")
    )
    withContext(Dispatchers.Main) {
        callBack?.onSuccess(result.list)
    }
}
