package com.valberex

import com.valberex.entity.Book
import com.valberex.entity.HomeBookData
import com.valberex.manager.AppManager
import com.valberex.net.call.OnNetCallBack
import com.valberex.utils.DataFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data sets no job screen reads (the older home's index and category rows) decode through DataFactory. */
@RunWith(RobolectricTestRunner::class)
class DataTest {

    private fun <T> load(call: (OnNetCallBack<T>) -> Unit): T? {
        var result: T? = null
        var done = false
        call(object : OnNetCallBack<T> {
            override fun onSuccess(data: T?) { result = data; done = true }
            override fun onError(code: Int, error: String) = throw AssertionError(error)
        })
        AppDriver.waitUntil { done }
        return result
    }

    @Test
    fun indexAndCategorySetsDecodeAndOnlyTheLikedCategoryKeepsItsOrder() {
        AppDriver.reset()
        val index = load<List<HomeBookData>> { DataFactory.cartoonIndex(it) }!!
        assertEquals(4, index.size)
        assertEquals(6, index[0].bookList!!.size)
        val liked = load<List<Book>> { DataFactory.cartoonIndexCategory(AppManager.instance.appJson.categoryLike, it) }!!
        val fileOrder = listOf("少年剑客", "樱花之约", "爆笑同桌", "雾城疑案", "龙脉传说")
        assertEquals(fileOrder, liked.map { it.title })
        // any other category gets the same books in a fresh order; 20 tries make a kept order all but impossible
        val others = (1..20).map { load<List<Book>> { cb -> DataFactory.cartoonIndexCategory("热血", cb) }!!.map { it.title } }
        assertTrue(others.all { it.toSet() == fileOrder.toSet() })
        assertTrue(others.any { it != fileOrder })
    }
}
