/*
 * Shows the pages of one comic chapter as a vertical image list and lets the reader move on to the
 * next chapter or close. The book id, chapter id, chapter list JSON and book JSON all come from
 * the launching intent, and a missing book id closes the screen at once. DataFactory.cartoonList
 * loads the images 200 ms after setup and delivers them to onSuccess, which appends one extra item
 * and hands the list to AdapterImage. The BookNext menu follows drag direction and reports true
 * for the next chapter or false to close. previewBook switches the chapter and sets isNotFirst, so
 * later loads scroll to the top and post a "chapter" event.
 */
package com.valberex.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.android.cartoon.R
import com.valberex.base.BaseActivity
import com.valberex.call.OnViewClickListener
import com.valberex.entity.Book
import com.valberex.entity.Chapter
import com.valberex.entity.Image
import com.valberex.manager.AppManager
import com.valberex.net.call.OnNetCallBack
import com.valberex.ui.adapter.AdapterImage
import com.valberex.ui.widgets.BookNext
import com.valberex.ui.widgets.ListLayoutManager
import com.valberex.utils.BookUtils
import com.valberex.utils.DataFactory
import com.valberex.utils.DisplayUtils
import com.valberex.utils.EventBus
import com.valberex.utils.TextUtils
import com.valberex.utils.ThreadUtils

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 *  显示漫画列表
 **/
class ImageActivity : BaseActivity(), OnViewClickListener<Boolean>, View.OnClickListener,
    OnNetCallBack<List<Image>> {

    private var mBookNext: BookNext? = null
    private var mBookId: String? = null
    private var mBookChapterId: String? = null
    private var mAdapter: AdapterImage? = null
    /**
     * Stays false for the first load; previewBook sets it to true after a chapter switch so
     * onSuccess scrolls back to the top and broadcasts the new chapter id.
     */
    private var isNotFirst = false
    private var mBtnUp: ImageView? = null
    private var mLayoutManager: ListLayoutManager? = null
    /**
     * Decoded chapter list from the intent, used by BookUtils to decide whether a next chapter
     * exists and which one it is.
     */
    private var mChapters: MutableList<Chapter>? = null
    private var mBook: Book? = null

    override fun layoutViewId(): Int {
        return R.layout.activity_image
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        mBookId = intent.getStringExtra("bookId")
        // Returning right after finish keeps the rest of the setup from running without a book id.
        if (TextUtils.isEmpty(mBookId)) {
            finish()
            return
        }
        mBookChapterId = intent.getStringExtra("chapterId")
        val chapters = intent.getStringExtra("chapters")
        mBtnUp = findViewById(R.id.btnUpward)
        // ignoreUnknownKeys lets the chapter JSON carry fields that Chapter does not declare
        // without failing the decode.
        mChapters = Json {
            ignoreUnknownKeys = true
        }.decodeFromString(ListSerializer(Chapter.serializer()), chapters ?: "").toMutableList()
        val btnBack = findViewById<ImageView>(R.id.btnClose)
        btnBack.setOnClickListener(this)
        mBtnUp?.setOnClickListener(this)
        val statusBar = findViewById<View>(R.id.statusBar)
        statusBar.layoutParams.height = DisplayUtils.getStatusBarHeight(this)
        mBookNext = findViewById(R.id.bookNext)
        // The button reads "下一章" when BookUtils finds a chapter after the current one, otherwise
        // the app config's bookMore text, or an empty string if that is absent.
        val tips = if (BookUtils.hasNextChapter(mChapters, mBookChapterId)) {
            "下一章"
        } else AppManager.instance.appJson?.bookMore ?: ""
        mBookNext?.setNextTitle(tips)
        /// 菜单点击监听
        mBookNext?.setItemClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only finger drags move the menu, so programmatic scrolls such as moveTopPosition
                // leave it alone; dragging toward the top (dy < 0) calls moveMenu(true), and
                // dragging down calls moveMenu(false).
                if (RecyclerView.SCROLL_STATE_DRAGGING == recyclerView.scrollState) {
                    if (dy < 0) {
                        mBookNext?.moveMenu(true)
                    } else if (dy > 0) {
                        mBookNext?.moveMenu(false)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 滚动停止后更新回到顶部按钮，到底部时显示菜单
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = mLayoutManager?.findFirstVisibleItemPosition()
                    /// 判断是否滚动到顶部
                    mBtnUp?.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                    val lastPosition = mLayoutManager?.findLastVisibleItemPosition()
                    // itemCount minus 1 is the last index, so with 13 items the menu is brought
                    // back when position 12 becomes visible.
                    if (lastPosition == mAdapter?.itemCount?.minus(1)) {
                        mBookNext?.moveMenu(true)
                    }
                }
            }
        })
        mLayoutManager = ListLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = mLayoutManager
        mAdapter = AdapterImage(this)
        recyclerView.adapter = mAdapter
        // The book is decoded inside the same delayed runnable, so mBook stays null for the first
        // 200 ms and an early next-chapter click passes a null book to unlockChapter.
        ThreadUtils.delayRunnable({
            DataFactory.cartoonList(mBookId, mBookChapterId, this)
            val bookStr = intent.getStringExtra("book")
            if (!TextUtils.isEmpty(bookStr)) {
                mBook =
                    Json { ignoreUnknownKeys = true }.decodeFromString(
                        Book.serializer(),
                        bookStr ?: ""
                    )
            }
        }, 200)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnClose -> {
                finish()
            }

            R.id.btnUpward -> {
                moveTopPosition()
            }
        }
    }

    override fun onSuccess(list: List<Image>?) {
        (list as MutableList<Image>?)?.add(Image().apply {
            itemCategory = 1
        })
        mAdapter?.submitList(list)
        // Only after a chapter switch does the list jump to the top and post the current chapter
        // id under "chapter".
        if (isNotFirst) {
            moveTopPosition()
            EventBus.update("chapter", mBookChapterId)
        }
    }

    private fun moveTopPosition() {
        // scrollToPositionWithOffset(0, 0) puts item 0 flush with the top, which is why the upward
        // button is then hidden and the menu brought back.
        mLayoutManager?.scrollToPositionWithOffset(0, 0)
        mBtnUp?.visibility = View.INVISIBLE
        mBookNext?.moveMenu(true)
    }

    override fun onError(code: Int, error: String) {

    }

    override fun onItemClick(data: Boolean?, view: View?, position: Int) {
        // True unlocks the chapter after the current one in mChapters; false or null closes the
        // screen.
        if (data == true) {
            unlockChapter(mBookId, BookUtils.getNextChapter(mChapters, mBookChapterId), mBook)
        } else {
            finish()
        }
    }

    override fun previewBook(bookId: String?, chapterId: String?) {
        /// 切换到指定章节并重新加载
        if (BookUtils.previewChapter(bookId, chapterId)) {
            mBookChapterId = chapterId
            val bookNext = findViewById<BookNext>(R.id.bookNext)
            val tip = if (BookUtils.hasNextChapter(mChapters, mBookChapterId))
                "下一章"
            else
                AppManager.instance.appJson?.bookMore ?: ""
            bookNext.setNextTitle(tip)
            isNotFirst = true
            DataFactory.cartoonList(bookId, mBookChapterId, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isNotFirst = false
    }

}
