/*
 * Adapts a ChapterData callback into a callback for a list of Image, turning each chapter entry
 * into an Image through build.
 */
package com.valberex.utils

import com.valberex.entity.ChapterData
import com.valberex.entity.Image
import com.valberex.net.call.OnNetCallBack

class CartoonListCallBack(
    private val callBack: OnNetCallBack<List<Image>>?
) : OnNetCallBack<ChapterData> {

    override fun onSuccess(data: ChapterData?) {
        // A null ChapterData or a null list is reported as error code 0, while an empty list still
        // succeeds.
        if (data?.list != null) {
            val list = mutableListOf<Image>()
            data?.list?.forEach {
                list.add(Image().build(it))
            }
            callBack?.onSuccess(list)
        } else {
            callBack?.onError(0, "empty")
        }
    }

    override fun onError(code: Int, error: String) {
        callBack?.onError(code, error)
    }
}
