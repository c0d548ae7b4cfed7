/*
 * Decodes a Base64 chapter string, parses the resulting JSON as a list of Image, and delivers it
 * to the optional callback on the main dispatcher.
 */
package com.valberex.utils

import android.util.Base64
import com.valberex.entity.Image
import com.valberex.net.call.OnNetCallBack
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CartoonListLoader(
    private val chapterJson: String,
    private val callBack: OnNetCallBack<List<Image>>?
) {

    suspend fun load() {
        val type =
            object : TypeToken<List<Image>>() {}.type
        // Malformed input throws before any callback runs.
        val bytes = Base64.decode(chapterJson, Base64.DEFAULT)
        // String(bytes) uses the platform default charset, which on Android is UTF-8.
        val text = String(bytes)
        val data: List<Image> = Gson().fromJson(text, type)
        // If decoding or parsing throws, the exception propagates to the coroutine and the
        // callback never hears of it.
        withContext(Dispatchers.Main) {
            callBack?.onSuccess(data)
        }
    }
}
