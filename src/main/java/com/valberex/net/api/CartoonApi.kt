/*
 * Wraps the comic endpoints of the Cartoon Retrofit interface so that each public method starts
 * one request and reports back through an optional OnNetCallBack. Each method builds the service
 * from RetrofitAgent.retrofit, runs the call on the RxJava io scheduler and delivers the result on
 * the Android main thread, so callbacks can touch the UI directly. DataObserver splits each reply
 * into onSuccess and onFailed. The list methods turn a missing or empty list into onError(0, "data
 * empty") instead of onSuccess. index and details also reshape the server entities into the forms
 * the screens consume.
 */
package com.valberex.net.api

import com.valberex.entity.BookDetail
import com.valberex.entity.BookDetailNet
import com.valberex.entity.Chapter
import com.valberex.entity.CartoonIndex
import com.valberex.entity.CartoonIndexItem
import com.valberex.entity.CartoonItem
import com.valberex.entity.ChapterData
import com.valberex.net.call.OnNetCallBack
import com.valberex.net.core.RetrofitAgent
import com.valberex.net.entity.ResultData
import com.valberex.net.entity.ResultDataList
import com.valberex.net.observer.DataObserver
import com.valberex.utils.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object CartoonApi {

    /**
     * 首页
     */
    fun index(callBack: OnNetCallBack<List<CartoonIndexItem>>?) {
        // A new service proxy is created on every call; nothing is cached between requests in this
        // object.
        RetrofitAgent.retrofit.create(Cartoon::class.java).index()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DataObserver<CartoonIndex>() {
                    override fun onSuccess(response: ResultData<CartoonIndex>) {
                        // A missing or empty book_list counts as an error even when banners are
                        // present, so the banner row alone is never shown.
                        if (response.data == null || response.data?.book_list == null || response.data?.book_list!!.isEmpty()) {
                            callBack?.onError(0, "data empty")
                            return
                        }
                        val indexItems = ArrayList<CartoonIndexItem>()
                        // A category "5" item with no data goes first; the adapter reading
                        // item_category decides what it renders.
                        var item: CartoonIndexItem = CartoonIndexItem()
                        item.item_category = "5"
                        indexItems.add(0, item)

                        /**
                         * 有轮播图时插入到最前面
                         */
                        item = CartoonIndexItem()
                        // Banners go in only when the nested list is non-null and non-empty, and
                        // index 0 puts them ahead of the "5" item.
                        if (response.data!!.banners != null && response.data!!.banners?.banners != null && response.data!!.banners?.banners!!.isNotEmpty()) {
                            item.item_category = "4"
                            item.banners = response.data!!.banners?.banners
                            indexItems.add(0, item)
                        }
                        // Books keep server order after the one or two leading rows.
                        for (data in response.data!!.book_list!!) {
                            indexItems.add(data)
                        }

                        // With banners and 3 books the list is [4, 5, book1, book2, book3], 5
                        // items; without banners it is [5, book1, book2, book3], 4 items.
                        callBack?.onSuccess(indexItems)
                    }

                    override fun onFailed(response: ResultData<CartoonIndex>) {
                        callBack?.onError(response.code, response.error())
                    }
                })
    }

    /**
     * 类别漫画
     */
    fun cate(category: String, type: String = "1", callBack: OnNetCallBack<List<CartoonItem>>?) {
        // The query always asks for page 1 with 6 items, so callers get only the first page of a
        // category; data_type defaults to "1".
        val params = HashMap<String, String>()
        params["data_type"] = type
        params["page_size"] = "6"
        params["page"] = "1"
        params["category"] = category
        RetrofitAgent.retrofit.create(Cartoon::class.java).cate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DataObserver<ResultDataList<CartoonItem>>() {
                    override fun onSuccess(response: ResultData<ResultDataList<CartoonItem>>) {
                        if (response.data == null || response.data?.list == null || response.data?.list!!.isEmpty()) {
                            callBack?.onError(0, "data empty")
                            return
                        }
                        // The list is passed unchanged; the earlier check guarantees it holds at
                        // least one item.
                        callBack?.onSuccess(response.data?.list)
                    }

                    override fun onFailed(response: ResultData<ResultDataList<CartoonItem>>) {
                        super.onFailed(response)
                        callBack?.onError(response.code, response.error())
                    }
                })
    }

    /**
     * 换一换
     */
    fun change(callBack: OnNetCallBack<List<CartoonItem>>?) {
        // Same empty-list rule as cate, but the request takes no parameters.
        RetrofitAgent.retrofit.create(Cartoon::class.java).change()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DataObserver<ResultDataList<CartoonItem>>() {
                    override fun onSuccess(response: ResultData<ResultDataList<CartoonItem>>) {
                        if (response.data == null || response.data?.list == null || response.data?.list!!.isEmpty()) {
                            callBack?.onError(0, "data empty")
                            return
                        }
                        callBack?.onSuccess(response.data?.list)
                    }

                    override fun onFailed(response: ResultData<ResultDataList<CartoonItem>>) {
                        super.onFailed(response)
                        callBack?.onError(response.code, response.error())
                    }
                })
    }

    fun private_(callBack: OnNetCallBack<List<CartoonItem>>?) {
        // Handled exactly like change, only against the private() endpoint.
        RetrofitAgent.retrofit.create(Cartoon::class.java).private()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DataObserver<ResultDataList<CartoonItem>>() {
                    override fun onSuccess(response: ResultData<ResultDataList<CartoonItem>>) {
                        if (response.data == null || response.data?.list == null || response.data?.list!!.isEmpty()) {
                            callBack?.onError(0, "data empty")
                            return
                        }
                        callBack?.onSuccess(response.data?.list)
                    }

                    override fun onFailed(response: ResultData<ResultDataList<CartoonItem>>) {
                        super.onFailed(response)
                        callBack?.onError(response.code, response.error())
                    }
                })
    }

    /**
     * 书详情
     */
    fun details(bookId: String, callBack: OnNetCallBack<BookDetail>?) {
        RetrofitAgent.retrofit.create(Cartoon::class.java).details(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DataObserver<BookDetailNet?>() {
                    override fun onSuccess(response: ResultData<BookDetailNet?>) {
                        // A BookDetail is always created and sent to onSuccess, so a null data
                        // field yields an empty detail rather than an error.
                        val bookDetail = BookDetail()
                        response.data?.let {
                            bookDetail.bookId = it.id
                            bookDetail.title = it.title
                            bookDetail.cover = it.cover
                            bookDetail.describe = it.intro
                            bookDetail.comment = it.comment
                            bookDetail.readNum = it.read
                            bookDetail.category = it.category
                            // Each network chapter is converted with build() in server order; when
                            // chapters is null the field of bookDetail is left at its default.
                            if (it.chapters != null) {
                                val chapters = ArrayList<Chapter>()
                                for (chapter in it.chapters!!) {
                                    chapters.add(chapter.build())
                                }
                                bookDetail.chapters = chapters
                            }
                        }
                        callBack?.onSuccess(bookDetail)
                    }

                    override fun onFailed(response: ResultData<BookDetailNet?>) {
                        super.onFailed(response)
                        callBack?.onError(response.code, response.error())
                    }
                })
    }

    /**
     * 章节
     */
    fun chapter(bookId: String?, chapterId: String?, callBack: OnNetCallBack<ChapterData>?) {
        Logger.d("chapter-->bookId：" + bookId + "，chapterId：" + chapterId)
        RetrofitAgent.retrofit.create(Cartoon::class.java).chapter(bookId, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DataObserver<ChapterData>() {
                    override fun onSuccess(response: ResultData<ChapterData>) {
                        // No empty check here: response.data is forwarded as is and may be null,
                        // so callers must handle that.
                        callBack?.onSuccess(response.data)
                    }

                    override fun onFailed(response: ResultData<ChapterData>) {
                        super.onFailed(response)
                        callBack?.onError(response.code, response.error())
                    }
                })
    }

}
