/*
 * Helpers for the comic screens: they open DetailActivity with a book passed as a JSON string,
 * keep per-book flags and chapter state in Cache under string keys, walk chapter lists, build
 * category chips, and save and reload recently read books. Likes use the key "likeBook_<id>" and
 * collections "likeCollect_<id>". Unlocked chapters are a comma-joined id list stored under the
 * bare book id, and the current preview chapter sits under "preview_<id>". queryBookShelf reads
 * back the "pre_book_<id>" entries that cachePreviewBooks writes, newest first.
 */
package com.valberex.utils

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.valberex.entity.Banners
import com.valberex.entity.Book
import com.valberex.entity.CartoonItem
import com.valberex.entity.Category
import com.valberex.entity.Chapter
import com.valberex.net.call.OnNetCallBack
import com.valberex.ui.activity.DetailActivity
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * 漫画相关工具类
 */
object BookUtils {

    /**
     * 跳转详情
     */
    fun jumpCartoonDetail(context: Context?, book: Book?, imageView: ImageView? = null) {
        // Nothing happens when either the book or the context is null. The book travels as a
        // kotlinx JSON string under the "book" extra. A shared-element transition named "album" is
        // used only when a view is given and the context is an Activity, and the "transition"
        // extra marks that case.
        if (book != null && context != null) {
            val item = Json.encodeToString(Book.serializer(), book)
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra("book", item)
            if (imageView != null && context is Activity) {
                val bundle = ActivityOptions.makeSceneTransitionAnimation(context, imageView, "album").toBundle()
                intent.putExtra("transition", true)
                context.startActivity(intent, bundle)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Same launch flow as the Book overload, but the banner is first mapped into a new Book
     * through build and then serialized with Gson rather than kotlinx serialization.
     */
    fun jumpCartoonDetail(context: Context?, banners: Banners?, imageView: ImageView? = null) {
        if (banners != null && context != null) {
            val book = Book().apply { build(banners) }
            val item = Gson().toJson(book)
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra("book", item)
            if (imageView != null && context is Activity) {
                val bundle = ActivityOptions.makeSceneTransitionAnimation(context, imageView, "album").toBundle()
                intent.putExtra("transition", true)
                context.startActivity(intent, bundle)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Same as the banner overload, except that a CartoonItem is mapped into the Book before it is
     * serialized with Gson.
     */
    fun jumpCartoonDetail(context: Context?, cartoon: CartoonItem?, imageView: ImageView? = null) {
        if (cartoon != null && context != null) {
            val book = Book().apply { build(cartoon) }
            val items = Gson().toJson(book)
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra("book", items)
            if (imageView != null && context is Activity) {
                val bundle = ActivityOptions.makeSceneTransitionAnimation(context, imageView, "album").toBundle()
                intent.putExtra("transition", true)
                context.startActivity(intent, bundle)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * 喜欢书籍状态
     */
    fun likeBook(bookId: String?, isQuery: Boolean = true): Boolean? {
        // With isQuery true the stored flag is only read, defaulting to false. With false it is
        // flipped and saved, so two calls in a row restore the original value. A null id still
        // forms the key "likeBook_null".
        val key = "likeBook_${bookId}"
        val state = Cache.getBoolean(key, false)
        if (isQuery) {
            return state ?: false
        }
        val newState = !(state ?: false)
        Cache.putBoolean("likeBook_${bookId}", newState)
        return newState
    }

    /**
     * 收藏书籍
     */
    fun collectBook(bookId: String?, isQuery: Boolean = true): Boolean? {
        // Works like likeBook but with its own "likeCollect_" keys, so liking and collecting are
        // tracked independently.
        val key = "likeCollect_${bookId}"
        val state = Cache.getBoolean(key, false)
        if (isQuery) {
            return state ?: false
        }
        val newState = !(state ?: false)
        Cache.putBoolean("likeCollect_${bookId}", newState)
        return newState
    }

    /**
     * 书籍章节是否解锁
     */
    fun isUnlockChapter(bookId: String?, chapter: Chapter?): Boolean {
        return isUnlockChapter(bookId, chapter?.chapterId)
    }

    /**
     * The stored value is a comma-separated list of unlocked chapter ids, matched whole: with
     * "3,7,12" stored, "7" is unlocked but "1" is not. A null chapterId never equals a split
     * piece, so it reports false.
     */
    private fun isUnlockChapter(bookId: String?, chapterId: String?): Boolean {
        if (TextUtils.isEmpty(bookId)) return false
        val chapters = Cache.getString(bookId ?: "")
        if (!chapters.isNullOrEmpty()) {
            chapters.split(",").forEach {
                if (it == chapterId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 解锁当前章节
     */
    fun unLockBookChapter(bookId: String?, chapterId: String?): Boolean {
        // Appends the id to the existing list without checking for duplicates, so unlocking "7"
        // when "3,7" is stored gives "3,7,7". Returns false without writing when bookId is empty.
        if (TextUtils.isEmpty(bookId)) return false
        val bookChapters = Cache.getString(bookId ?: "")
        val allChapterId = StringBuilder()
        if (!bookChapters.isNullOrEmpty()) {
            allChapterId.append(bookChapters).append(",").append(chapterId)
        } else {
            allChapterId.append(chapterId)
        }
        Cache.putString(bookId ?: "0", allChapterId.toString())
        return true
    }

    /**
     * 预览章节
     */
    fun previewChapter(bookId: String?, chapterId: String?): Boolean {
        // Only one preview chapter is kept per book, so a new call overwrites the previous id. A
        // null chapterId is saved as the text "null".
        if (TextUtils.isEmpty(bookId)) return false
        Cache.putString("preview_$bookId", chapterId.toString())
        return true
    }

    /**
     * 是否当前预览章节
     */
    private fun isCurrentPreview(bookId: String?, chapterId: String?): Boolean {
        // Both sides pass through string templates, so a null on either side becomes "null" before
        // the comparison.
        if (TextUtils.isEmpty(bookId)) return false
        val id = Cache.getString("preview_$bookId")
        return "$id" == "$chapterId"
    }

    /**
     * 返回是否解锁&预览状态
     */
    fun queryChapterStatus(bookId: String?, chapterId: String?): Pair<Boolean, Boolean> {
        // The first value tells whether the chapter is unlocked, the second whether it is the
        // book's current preview chapter.
        val isUnLock = isUnlockChapter(bookId, chapterId)
        val isPreview = isCurrentPreview(bookId, chapterId)
        return Pair(isUnLock, isPreview)
    }

    /**
     * 最后一次预览章节，预览值为章节id
     */
    fun lastPreviewChapter(bookId: String?): String? {
        // Gives an empty string, not null, when bookId is empty.
        if (TextUtils.isEmpty(bookId)) return ""
        return Cache.getString("preview_$bookId")
    }

    /**
     * 获取下一章节
     * @param chapters 章节参数
     * @param currentChapterId 当前章节id
     */
    fun getNextChapter(chapters: List<Chapter>?, currentChapterId: String?): Chapter? {
        if (chapters.isNullOrEmpty()) return null
        // Stays 0 when the id is not found, so an unknown id is treated as the first chapter.
        var currentIndex = 0
        for (index in chapters.indices) {
            if (currentChapterId == chapters[index].chapterId) {
                currentIndex = index
                break
            }
        }
        // Example with ids a, b, c: current "b" gives index 1 and returns c. Current "c" gives
        // index 2, which reaches size - 1, so null is returned. An unknown id returns b.
        if (currentIndex >= chapters.size - 1) {
            Logger.d("已到达最后一章了")
        } else {
            Logger.d("下一章：${currentIndex + 1}")
            return chapters[currentIndex + 1]
        }
        return null
    }

    /**
     * 获取是否有下一章
     * @param chapters 章节参数
     * @param currentChapterId 当前章节id
     */
    fun hasNextChapter(chapters: List<Chapter>?, currentChapterId: String?): Boolean {
        if (chapters.isNullOrEmpty()) return false
        for (index in chapters.indices) {
            if (currentChapterId == chapters[index].chapterId) {
                // Agrees with getNextChapter: true unless the match is the last element.
                return index < chapters.size - 1
            }
        }
        // With no match the first chapter is assumed, as getNextChapter does, so a list of two or
        // more reports a next chapter.
        return 0 < chapters.size - 1
    }

    /**
     * 返回当前章节索引
     */
    fun currentChapterIndex(chapters: List<Chapter>?, currentChapterId: String?): Int {
        // Returns 0 both for an empty list and for an id that is not found, so callers cannot tell
        // these apart from a match on the first chapter.
        if (chapters.isNullOrEmpty()) return 0
        for (index in chapters.indices) {
            if (currentChapterId == chapters[index].chapterId) {
                return index
            }
        }
        return 0
    }

    /**
     * 添加分类文本View
     */
    fun addCategoryView(flexBox: FlexboxLayout?, categoryList: List<Category>) {
        if (flexBox == null) return
        // Existing chips are cleared first, so calling again with a new list replaces them rather
        // than adding to them. An empty list leaves the box empty.
        flexBox.removeAllViews()
        if (categoryList.isNullOrEmpty()) return
        if (categoryList?.size!! > 0) {
            val height = DisplayUtils.dpToPx(20f)
            val padding = DisplayUtils.dpToPx(7f)
            val margin = DisplayUtils.dpToPx(8f)
            val borderWidth = DisplayUtils.dpToPx(1f)
            categoryList.forEach {
                val tv = TextView(flexBox.context)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so each category needs a valid color value.
                val color = Color.parseColor(it.color)
                tv.setTextColor(color)
                tv.setPadding(padding, 0, padding, 0)
                tv.gravity = Gravity.CENTER
                tv.includeFontPadding = false
                tv.text = it.title
                val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
                // Only right and bottom margins are set, spacing chips apart along a row and
                // between wrapped rows.
                params.setMargins(0, 0, margin, margin)
                val drawable = GradientDrawable()
                drawable.setStroke(borderWidth, color)
                // A radius of at least half the height fully rounds both ends, giving a pill
                // outline in the category color.
                drawable.cornerRadius = height.toFloat()
                tv.background = drawable
                flexBox.addView(tv, params)
            }
        }
    }

    /**
     * 缓存预览书籍
     */
    fun cachePreviewBooks(book: Book?) {
        if (book != null) {
            // The book passed in is modified: its readTime is stamped with the current time, which
            // queryBookShelf later sorts on.
            book.readTime = System.currentTimeMillis()
            val item = Json.encodeToString(Book.serializer(), book)
            Cache.putString("pre_book_${book.id}", item)
            // The entry is saved before EventBus.update("book") is called, so anything reacting to
            // that update can already read it.
            EventBus.update("book")
        }
    }

    /**
     * 查询书籍架
     */
    fun queryBookShelf(callBack: OnNetCallBack<List<Book>>?) {
        // Each call creates its own IO scope and waits 100 ms. It then scans every cached key and
        // decodes the entries with the "pre_book_" prefix. ignoreUnknownKeys lets stored JSON that
        // carries fields Book does not declare still decode.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            delay(100)
            val books = ArrayList<Book>()
            Cache.getAll()?.forEach {
                if (it.startsWith("pre_book_")) {
                    val str = Cache.getString(it)
                    if (TextUtils.isNotEmpty(str)) {
                        val item = Json { ignoreUnknownKeys = true }.decodeFromString(Book.serializer(), "$str")
                        books.add(item)
                    }
                }
            }
            // The newest readTime comes first, so the most recently opened book leads the list.
            books.sortByDescending {
                it.readTime
            }
            // The callback runs on the main thread, so it may update views. When the callback is
            // null, the result is dropped.
            withContext(Dispatchers.Main) {
                callBack?.onSuccess(books)
            }
        }
    }

}
