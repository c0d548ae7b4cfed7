/*
 * Supplies the app's configuration and comic data, choosing for each call between CartoonApi
 * network requests and local content based on AppManager.instance.isNetResource. Configuration
 * methods decode and return objects synchronously. Data methods return nothing and report through
 * an OnNetCallBack, either from CartoonApi or from a coroutine started on Dispatchers.IO in a
 * fresh CoroutineScope. Local text comes through stringFromAssets, which by default Base64-decodes
 * what Core.typeJson returns instead of opening an asset file. cartoonRandom and cartoonList share
 * a per-book integer in Cache, so a book's chapter list should load before its images.
 */
package com.valberex.utils

import android.content.Context
import android.util.Base64
import com.valberex.entity.AppJson
import com.valberex.entity.Book
import com.valberex.entity.BookDetail
import com.valberex.entity.CartoonIndexItem
import com.valberex.entity.CartoonItem
import com.valberex.entity.Chapter
import com.valberex.entity.Config
import com.valberex.entity.HomeBookData
import com.valberex.entity.Image
import com.valberex.entity.TaskConfig
import com.valberex.manager.AppManager
import com.valberex.net.api.CartoonApi
import com.valberex.net.call.OnNetCallBack
import com.valberex.net.entity.ResultDataList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kotlin.Core
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

object DataFactory {

    /**
     * 加载App配置
     */
    @OptIn(ExperimentalSerializationApi::class)
    fun appJson(): AppJson {
        // A new lenient Json is built on every call; ignoreUnknownKeys lets the text carry fields
        // AppJson does not declare without failing the decode.
        val json = Json {
            ignoreUnknownKeys = true // 忽略字段
        }
        // Uses the default fromSo path, so the name is handed to Core.typeJson rather than used to
        // open json/json.json.
        val string = stringFromAssets("json")
        return json.decodeFromString(AppJson.serializer(), string)
    }

    /**
     * 加载App配置 config.json
     */
    @OptIn(ExperimentalSerializationApi::class)
    fun config(): Config {
        val json = Json {
            ignoreUnknownKeys = true // 忽略字段
        }
        val string = stringFromAssets("config")
        // Malformed text makes decodeFromString throw, and nothing here catches it, so the
        // exception reaches the caller.
        return json.decodeFromString(Config.serializer(), string)
    }

    /**
     * 任务配置
     */
    @OptIn(ExperimentalSerializationApi::class)
    fun taskConfig(): TaskConfig {
        val json = Json {
            ignoreUnknownKeys = true // 忽略字段
        }
        val string = stringFromAssets("task")
        return json.decodeFromString(TaskConfig.serializer(), string)
    }

    /**
     * 首页数据
     */
    fun cartoonIndex(callBack: OnNetCallBack<List<HomeBookData>>?) {
        // The scope is created for this call and no reference to its Job is kept; callBack may be
        // null and is passed through unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            loadCartoonIndex(callBack)
        }
    }

    /**
     * 漫画首页的数据
     */
    fun cartoonIndexJava(callBack: OnNetCallBack<List<CartoonIndexItem>>?) {
        // With network resources enabled, the request goes to CartoonApi and no coroutine is
        // started; otherwise the local loader runs on IO.
        if (AppManager.instance.isNetResource) {
            CartoonApi.index(callBack)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            CartoonIndexJavaLoader(callBack).load()
        }
    }

    /**
     * 漫画 首页分类二级的数据
     */
    fun cartoonIndexCategory2(category: String, callBack: OnNetCallBack<List<CartoonItem>>?) {
        if (AppManager.instance.isNetResource) {
            // The literal "1" fills the second cate argument, the slot that cartoonCategoryList
            // fills with its categoryType.
            CartoonApi.cate(category, "1", callBack)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            loadCartoonIndexCategory2(callBack)
        }
    }

    /**
     * 漫画 首页换一批
     */
    fun cartoonIndexChanged(callBack: OnNetCallBack<List<CartoonItem>>?) {
        if (AppManager.instance.isNetResource) {
            CartoonApi.change(callBack)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            CartoonIndexChangedLoader(callBack).load()
        }
    }

    /**
     * 首页分类数据
     */
    fun cartoonIndexCategory(category: String?, callBack: OnNetCallBack<List<Book>>?) {
        CoroutineScope(Dispatchers.IO).launch {
            loadCartoonIndexCategory(category, callBack)
        }
    }

    /**
     * 更多
     */
    fun cartoonTypeMore(type: String?, callBack: OnNetCallBack<List<Book>>?) {
        CoroutineScope(Dispatchers.IO).launch {
            loadCartoonTypeMore(callBack)
        }
    }

    /**
     * 私人订制
     */
    fun cartoonPrivate(isChanged: Boolean = false, callBack: OnNetCallBack<List<Book>>?) {
        if (AppManager.instance.isNetResource) {
            // isChanged only affects the local path; the network result goes through
            // CartoonPrivateCallBack.
            CartoonApi.private_(CartoonPrivateCallBack(callBack))
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            loadCartoonPrivate(isChanged, callBack)
        }
    }

    //标记位
    var isLoading = false

    /**
     * 漫画列表数据
     */
    fun cartoonCategoryList(
        category: String,
        categoryType: String,
        callBack: OnNetCallBack<List<Book>>?
    ) {
        if (isLoading) {
            return
        }
        isLoading = true
        if (AppManager.instance.isNetResource) {
            CartoonApi.cate(category, categoryType, object : OnNetCallBack<List<CartoonItem>> {
                override fun onSuccess(data: List<CartoonItem>?) {
                    // The flag is cleared before mapping, so a later request is accepted even if
                    // the code below throws.
                    isLoading = false
                    val books = mutableListOf<Book>()
                    // A null list yields an empty list rather than null for the caller; each
                    // CartoonItem becomes a Book through Book.build.
                    data?.let {
                        for (item in it) {
                            books.add(Book().build(item))
                        }
                    }
                    callBack?.onSuccess(books)
                }

                override fun onError(code: Int, error: String) {
                    isLoading = false
                    callBack?.onError(code, error)
                }
            })
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val type = object : TypeToken<ResultDataList<Book>>() {}.type
            // Parses the "all" text with Gson; the TypeToken keeps the generic Book element type,
            // which a plain class literal would lose.
            val resultList: ResultDataList<Book> = Gson().fromJson<ResultDataList<Book>>(stringFromAssets("all"), type)
            // Only category "全部" together with type "最新" keeps the stored order. For example,
            // ("全部","最新") is left as is, while ("全部","热门") or any other category gets a shuffled
            // copy.
            if ("全部" != category || "最新" != categoryType) {
                resultList.list = resultList.list?.shuffled()?.toMutableList()
            }
            // The flag is cleared and the callback invoked on Main, so local results reach the
            // callback on the main thread.
            withContext(Dispatchers.Main) {
                isLoading = false
                callBack?.onSuccess(resultList.list)
            }
        }
    }


    fun cartoonDetail(delay: Long, book: Book?, callBack: OnNetCallBack<BookDetail>?) {
        // A null book fails at once with code 0 and message "null", without starting any work.
        if (book == null) {
            callBack?.onError(0, "null")
            return
        }
        if (AppManager.instance.isNetResource) {
            // book.id must be non-null on the network path; the !! throws NullPointerException
            // otherwise.
            CartoonApi.details(book.id!!, callBack)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            loadCartoonDetail(delay, book, callBack)
        }
    }

    fun cartoonRandom(bookId: String?): List<Chapter> {
        // bookId is parsed with Utils.parseInt for Core.cartoon, whose result is Base64-decoded at
        // the end into the chapter list.
        val cartoon = Core.cartoon(AppManager.instance.context, Utils.parseInt(bookId))
        // Each book keeps one random chapter set (1 or 2) for its first two chapters; cartoonList reads it.
        val key = AppManager.instance.appJson.cartoonId + bookId
        // A stored 0 counts as unset, so the set is chosen once per book and later calls reuse it.
        if (Cache.getInt(key) == 0) Cache.putInt(key, Utils.randomInt(1, 2))
        val collectionType: Type = object : TypeToken<List<Chapter>>() {}.type
        // The decoded bytes become a String in the platform default charset before Gson parses
        // them as List<Chapter>.
        return Gson().fromJson<List<Chapter>>(String(Base64.decode(cartoon, Base64.DEFAULT)), collectionType)
    }

    /**
     * 同步推荐漫画,静态数据
     */
    fun cartoonRecommendSync(isChanged: Boolean = true): List<Book>? {
        val json = Json {
            ignoreUnknownKeys = true // 忽略字段
        }
        val string = stringFromAssets("other")
        // Decoded with kotlinx.serialization, using the generic ResultDataList serializer built
        // around Book's serializer.
        val resultData: ResultDataList<Book> = json.decodeFromString(ResultDataList.serializer(Book.serializer()), string)
        // isChanged defaults to true, so callers get a shuffled copy unless they pass false; a
        // null list stays null.
        if (isChanged) {
            resultData.list = resultData.list?.shuffled()?.toMutableList()
        }
        return resultData.list
    }

    /**
     * 推荐漫画
     */
    fun cartoonRecommend(callBack: OnNetCallBack<List<Book>>?, delay: Long = 0) {
        if (AppManager.instance.isNetResource) {
            // Network recommendations reuse the change endpoint, wrapped in RecommendCallBack;
            // delay applies only on the local path.
            CartoonApi.change(RecommendCallBack(callBack))
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            loadCartoonRecommend(delay, callBack)
        }
    }

    fun cartoonList(bookId: String?, chapterId: String?, callBack: OnNetCallBack<List<Image>>?) {
        if (AppManager.instance.isNetResource) {
            CartoonApi.chapter(bookId, chapterId, CartoonListCallBack(callBack))
            return
        }
        // The cached int is keyed by appJson.cartoonId concatenated with bookId; cartoonRandom
        // writes it when the book's chapters load.
        val random = Cache.getInt(AppManager.instance.appJson.cartoonId!! + bookId)
        // Chapters above 2 ignore the cache and use a random 1 or 2. This Core call runs on the
        // caller's thread; only CartoonListLoader moves to IO.
        val cartoon: String = if (Utils.parseInt(chapterId) > 2) {
            Core.chapter(AppManager.instance.context, Utils.randomInt(1, 2))
        } else {
            // Any chapterId whose parsed value is 2 or less uses the cached set. For example, "1"
            // reuses the value cartoonRandom stored, while "5" picks a fresh 1 or 2 on every call.
            Core.chapter(AppManager.instance.context, random!!)
        }
        CoroutineScope(Dispatchers.IO).launch {
            CartoonListLoader(cartoon, callBack).load()
        }
    }

    private fun stringFromSO(path: String, context: Context = AppManager.instance.context): String {
        // Base64-decodes what Core.typeJson gives for the bare name, decoding in the platform
        // default charset; root and the .json suffix play no part on this path.
        return String(Base64.decode(Core.typeJson(context, path), Base64.DEFAULT))
    }

    fun stringFromAssets(
        path: String,
        root: String = "json/",
        fromSo: Boolean = true,
        context: Context = AppManager.instance.context
    ): String {
        // fromSo defaults to true, so root is consulted only when a caller passes false.
        if (fromSo) {
            return stringFromSO(path, context)
        }
        // The asset path is root, then path, then ".json"; for example, "json/" and "config" give
        // json/config.json.
        val inputStream = context.assets.open("$root$path.json")
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()
        return String(buffer)
    }
}
