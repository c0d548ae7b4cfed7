/*
 * Shows the detail page for one comic book that arrives as JSON in the launching intent, then
 * requests its full detail and fills in the cover, blurred background, stats, chapter strip,
 * comments, recommendations and ads. onViewCreated decodes the book and calls updateBook, which
 * starts the background blur and asks DataFactory for the detail with this activity as the
 * callback. onSuccess then drives setBookData, updateChapter and updateChat, onError shows the
 * loading view's error state, and onRefresh repeats the request. mBook supplies the id for like,
 * collect, preview and unlock calls. Chapter taps from the strip or the dialog both go through
 * clickChapter, and "chapter" events from EventBus refresh the last-read label and the strip
 * position.
 */
package com.valberex.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.cartoon.R
import com.anythink.core.common.ui.component.RoundImageView
import com.valberex.ads.AdSdk
import com.valberex.ads.widgets.AdExpress
import com.valberex.base.BaseActivity
import com.valberex.call.OnViewClickListener
import com.valberex.entity.Book
import com.valberex.entity.BookDetail
import com.valberex.entity.Chapter
import com.valberex.entity.Chat
import com.valberex.manager.AppManager
import com.valberex.net.call.OnNetCallBack
import com.valberex.ui.adapter.AdapterChapter
import com.valberex.ui.adapter.AdapterChat
import com.valberex.ui.dialog.ChapterDialog
import com.valberex.ui.widgets.BookRecommend
import com.valberex.ui.widgets.ListLayoutManager
import com.valberex.ui.widgets.LoadingView
import com.valberex.utils.BookUtils
import com.valberex.utils.DataFactory
import com.valberex.utils.DisplayUtils
import com.valberex.utils.EventBus
import com.valberex.utils.ImageUtils
import com.valberex.utils.Logger
import com.valberex.utils.TextUtils
import com.valberex.utils.ThreadUtils
import com.valberex.utils.Utils
import com.chad.library.adapter4.BaseQuickAdapter
import com.gallery.utils.BlurBitmapUtils
import com.google.android.flexbox.FlexboxLayout
import kotlinx.serialization.json.Json

class DetailActivity: BaseActivity(), View.OnClickListener, EventBus.EventBusListener, OnNetCallBack<BookDetail>, LoadingView.OnRefreshListener {

    /**
     * Stays null until onViewCreated decodes the "book" extra; afterwards it is the id source for
     * every like, collect, preview and unlock call.
     */
    private var mBook: Book? = null

    /**
     * A new instance is built by updateChapter on each successful load, so it is null before the
     * first onSuccess; its items are what the chapter dialog and ImageActivity receive.
     */
    private var mAdapterChapter: AdapterChapter? = null

    private var mAdapterChat: AdapterChat? = null

    /**
     * Kept so onUpdate can move the strip to a chapter after the list has been built.
     */
    private var mChapterLayoutManager: ListLayoutManager? = null

    override fun layoutViewId(): Int {
        return R.layout.activity_detail
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // A missing or empty extra finishes the activity before any listener or EventBus
        // registration happens.
        val bookJson = intent.getStringExtra("book")
        if (TextUtils.isEmpty(bookJson)) {
            finish()
            return
        }
        useWhiteStyle()
        EventBus.register(this)
        findViewById<View>(R.id.statusBar).layoutParams.height = DisplayUtils.getStatusBarHeight()
        findViewById<View>(R.id.btnBack).setOnClickListener(this)
        findViewById<View>(R.id.chapterAll).setOnClickListener(this)
        findViewById<View>(R.id.bookLastChapter).setOnClickListener(this)
        findViewById<View>(R.id.btnChat).setOnClickListener(this)
        findViewById<View>(R.id.bookLike).setOnClickListener(this)
        findViewById<View>(R.id.bookCollect).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnBx).setImageResource(R.mipmap.img_1773993641850_33)
        // ignoreUnknownKeys lets the JSON carry fields that Book does not declare without a
        // decoding exception.
        val json = Json {
            ignoreUnknownKeys = true
        }
        mBook = json.decodeFromString<Book>(bookJson ?: "")
        Logger.d("详情：" + mBook)

        // The "transition" flag only changes the delay of the detail request; see updateBook.
        updateBook(mBook, intent.getBooleanExtra("transition", false))
    }

    private fun updateBook(item: Book?, transition: Boolean?) {
        if (item == null) {
            return
        }
        // The cover bitmap is used only to feed the blurred background; on error nothing is done
        // and the background stays as laid out.
        ImageUtils.loadBitmap(getContext(), item.cover, object : OnNetCallBack<Bitmap> {
            override fun onSuccess(data: Bitmap?) {
                BlurBitmapUtils.startBackgroundAnimation(findViewById<ImageView>(R.id.blurView), data, 600)
            }

            override fun onError(code: Int, error: String) {

            }

        })
        findViewById<LoadingView>(R.id.loading).setOnRefreshListener(this)
        findViewById<LoadingView>(R.id.loading).showLoadingStatus()
        // Passes 400 as the delay when transition is true and 100 when it is false or null;
        // onRefresh passes 0.
        DataFactory.cartoonDetail(if (transition == true) 400L else 100L, item, this)
    }

    private fun setBookData(data: BookDetail?) {
        val bookCover = findViewById<RoundImageView>(R.id.bookCover)
        bookCover.setNeedRadiu(true)
        bookCover.setRadiusInDip(6)
        ImageUtils.loadImage(bookCover, data?.cover)
        findViewById<TextView>(R.id.bookTitle).text = data?.title
        // If a chapter was previewed before, its value is formatted into the appJson.bookRead
        // template and rendered as HTML; otherwise bookReadDef is shown. With no appJson the
        // template is empty, so the label ends up empty.
        val previewChapter = BookUtils.lastPreviewChapter(data?.bookId)
        val appJson = AppManager.instance.appJson
        if (TextUtils.isNotEmpty(previewChapter)) {
            findViewById<TextView>(R.id.bookLastChapter).text =
                Utils.html(String.format(appJson?.bookRead ?: "", previewChapter))
        } else {
            findViewById<TextView>(R.id.bookLastChapter).text =
                appJson?.bookReadDef
        }
        findViewById<TextView>(R.id.bookDescribe).text = data?.describe
        findViewById<TextView>(R.id.chapterTitle).text = "章节"
        findViewById<TextView>(R.id.chapterAll).text = "章节列表"
        findViewById<TextView>(R.id.chatAll).text = "更多评论"
        findViewById<TextView>(R.id.chatTitle).text = "漫友评论"
        // data and its readBum must both be non-null here, because the !! throws otherwise.
        findViewById<TextView>(R.id.bookLook).text =
            Utils.numToWan(data?.readBum!!) + "w观看"
        // isInit is true here, so the labels are set as well as the icons; clicks pass false and
        // change only the icon.
        updateStatusLike(BookUtils.likeBook(mBook?.id), true)
        updateStatusCollect(BookUtils.collectBook(mBook?.id), true)
        val btnBx = findViewById<RoundImageView>(R.id.btnBx)
        btnBx.setOnClickListener(this)
        btnBx.setNeedRadiu(true)
        btnBx.setRadiusInDip(6)
        val flexbox = findViewById<FlexboxLayout>(R.id.flexbox)
        BookUtils.addCategoryView(flexbox, data?.category ?: arrayListOf())
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnBack -> {
                onBackPressed()
            }
            R.id.chapterAll->{
                val dialog = ChapterDialog(getContext())
                // The chapters are handed to the dialog once it is showing, and a pick there goes
                // through clickChapter, just like a tap on the strip.
                dialog.setOnShowListener {
                    dialog.setChapter(mAdapterChapter?.items, mBook?.id, mBook?.cover, object : OnViewClickListener<Chapter>{
                        override fun onItemClick(data: Chapter?, view: View?, userData: Int) {
                            clickChapter(data)
                        }
                    })
                }
                dialog.show()
            }
            R.id.bookLastChapter->{
                // The last previewed chapter is read at click time, so a preview started from this
                // page is picked up; nothing happens when there is none.
                val previewChapter = BookUtils.lastPreviewChapter(mBook?.id)
                if(TextUtils.isNotEmpty(previewChapter)){
                    previewBook(mBook?.id, previewChapter)
                }
            }
            R.id.btnBx->{
                startActivity(Intent(getContext(), PrivateBookActivity::class.java))
            }
            R.id.btnChat->{
                AdSdk.showVideo(getContext(), null)
            }
            R.id.bookLike->{
                // The two-argument BookUtils call's result decides the icon; the label text is
                // left as it is.
                updateStatusLike(BookUtils.likeBook(mBook?.id, false), false)
            }
            R.id.bookCollect->{
                updateStatusCollect(BookUtils.collectBook(mBook?.id, false), false)
            }
        }
    }

    private fun updateStatusLike(likeBook: Boolean?, isInit: Boolean = false){
        val view = findViewById<TextView>(R.id.bookLike)
        val resId = if(likeBook == true){
            R.mipmap.img_1773993641851_38
        }else{
            R.mipmap.img_1773993641851_39
        }
        view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
        if(isInit) {
            // Only on init: a random value from Utils.randomInt(10000, 30000) is passed through
            // numToWan with a "w喜欢" suffix.
            view.text = Utils.numToWan(Utils.randomInt(10000, 30000)) + "w喜欢"
        }
    }

    private fun updateStatusCollect(collectBook: Boolean?, isInit: Boolean = false){
        val view = findViewById<TextView>(R.id.bookCollect)
        val resId = if(collectBook == true){
            R.mipmap.img_1773993641844_13
        }else{
            R.mipmap.img_1773993641846_14
        }
        view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
        if(isInit) {
            view.text = "收藏"
        }
    }

    /**
     * Every call builds a new layout manager and adapter, so a refresh replaces the strip rather
     * than appending to it.
     */
    private fun updateChapter(chapter: List<Chapter>?, bookCover: String?) {
        val rv = findViewById<RecyclerView>(R.id.chapterList)
        rv.isNestedScrollingEnabled = false
        mChapterLayoutManager = ListLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        rv.layoutManager = mChapterLayoutManager
        mAdapterChapter = AdapterChapter(mBook?.id)
        mAdapterChapter?.setItemAnimation(BaseQuickAdapter.AnimationType.SlideInRight)
        mAdapterChapter?.setOnItemClickListener { adapter, view, position ->
            clickChapter(mAdapterChapter?.getItem(position))
        }
        rv.adapter = mAdapterChapter
        // Each chapter is given the book cover before submission; this changes the objects in the
        // list that was passed in.
        chapter?.forEach {
            it.cover = bookCover
        }
        mAdapterChapter?.submitList(chapter)
        // Scroll to the last previewed chapter once the list has been laid out
        ThreadUtils.delayRunnable({
            val currentChapterIndex = BookUtils.currentChapterIndex(
                chapter,
                BookUtils.lastPreviewChapter(mBook?.id)
            )
            // The index is computed when the runnable runs, so a preview recorded within those 200
            // still counts.
            mChapterLayoutManager?.smoothScrollToPosition(rv, null, currentChapterIndex)
        }, 200L)
    }

    /**
     * Strip taps and dialog picks both end here; unlockChapter receives the book id, the chapter
     * and the book.
     */
    fun clickChapter(item: Chapter?){
        unlockChapter(mBook?.id, item, mBook)
    }

    /**
     * Starts ImageActivity with the serialized book, both ids and the whole chapter list. When
     * BookUtils.previewChapter returns true, the label and strip are refreshed. The book is cached
     * as previewed in either case.
     */
    override fun previewBook(bookId: String?, chapterId: String?) {
        val intent = Intent(getContext(), ImageActivity::class.java)
        val json = Json { ignoreUnknownKeys = true }
        intent.putExtra("book", json.encodeToString(mBook))
        intent.putExtra("bookId", bookId)
        intent.putExtra("chapterId", chapterId)
        // Uses the default Json instance, because ignoreUnknownKeys affects only decoding.
        intent.putExtra("chapters", Json.encodeToString(mAdapterChapter?.items))
        startActivity(intent)
        if(BookUtils.previewChapter(bookId, chapterId)) {
            findViewById<TextView>(R.id.bookLastChapter).text = Utils.html(
                String.format(
                    AppManager.instance.appJson?.bookRead ?: "",
                    chapterId
                )
            )
            mAdapterChapter?.notifyDataSetChanged()
        }
        BookUtils.cachePreviewBooks(mBook)
    }

    private fun updateChat(list: List<Chat>?) {
        // Unlike the chapter strip, the comment list is set up only once, and later calls just
        // submit a new list.
        if (mAdapterChat == null) {
            val rv = findViewById<RecyclerView>(R.id.chatList)
            rv.isNestedScrollingEnabled = false
            rv.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
            mAdapterChat = AdapterChat()
            mAdapterChat?.setOnItemClickListener { adapter, view, position ->

            }
            rv.adapter = mAdapterChat
        }
        mAdapterChat?.submitList(list)
    }

    override fun onUpdate(action: String, data: Any?) {
        Logger.d("onUpdate-->" + action)
        // For "chapter" events, data is treated as the chapter id. It is formatted into the label
        // and looked up in the adapter's items, and the strip is scrolled so that chapter sits
        // 123dp from its start.
        if("chapter" == action){
            findViewById<TextView>(R.id.bookLastChapter).text = Utils.html(
                String.format(
                    AppManager.instance.appJson?.bookRead ?: "",
                    data
                )
            )
            mAdapterChapter?.notifyDataSetChanged()
            mChapterLayoutManager?.scrollToPositionWithOffset(
                BookUtils.currentChapterIndex(mAdapterChapter?.items, data?.toString()),
                DisplayUtils.dpToPx(123f)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unRegister(this)
        // Clears the blur view and recycles its bitmap after unregistering; any exception is
        // swallowed so teardown carries on.
        try {
            val blurView = findViewById<ImageView>(R.id.blurView)
            val drawable = blurView?.drawable
            blurView?.setImageDrawable(null)
            blurView?.setImageBitmap(null)
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (null != bitmap) bitmap.recycle()
            }
        } catch (_: Exception) {

        }
    }

    override fun onSuccess(data: BookDetail?) {
        // The loading overlay is reset before the views are filled; recommendations come from the
        // network or from cartoonRecommendSync depending on isNetResource, and the ads are
        // triggered last.
        findViewById<LoadingView>(R.id.loading).reset()
        setBookData(data)
        updateChapter(data?.chapters, data?.cover)
        updateChat(data?.comment)
        if(AppManager.instance.isNetResource){
            findViewById<BookRecommend>(R.id.recommend).recommend()
        }else{
            findViewById<BookRecommend>(R.id.recommend).setData(DataFactory.cartoonRecommendSync())
        }
        findViewById<AdExpress>(R.id.adExpress).load()
        AdSdk.showInsert(this)
    }

    override fun onError(code: Int, error: String) {
        findViewById<LoadingView>(R.id.loading).showErrorStatus(error)
    }

    override fun onRefresh() {
        // Retries from the loading view reuse mBook with a zero delay.
        DataFactory.cartoonDetail(0L, mBook, this)
    }
}
