/*
 * A category browser with a horizontal tab list on top and a looping gallery of books below,
 * behind which a blurred copy of the selected book is shown. Picking a tab, or calling setData,
 * requests that category's books from DataFactory.cartoonIndexCategory with this view as the
 * callback. onSuccess fills the gallery and refreshes the blur for the current selection, and each
 * gallery selection change refreshes it again. A tap on a gallery item opens the detail page only
 * if it is already the selected one. Detaching from the window resets the tabs, drops the blur
 * bitmap and tears down the gallery.
 */
package com.valberex.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.cartoon.R
import com.valberex.call.OnViewClickListener
import com.valberex.entity.Book
import com.valberex.entity.HomeBookData
import com.valberex.net.call.OnNetCallBack
import com.valberex.ui.adapter.AdapterGallery
import com.valberex.ui.adapter.AdapterTab
import com.valberex.utils.BookUtils
import com.valberex.utils.DataFactory
import com.valberex.utils.DisplayUtils
import com.valberex.utils.ImageUtils
import com.gallery.utils.BlurBitmapUtils
import com.gallery.view.GalleryRecyclerView

/**
 * 分类列表
 */
class BookCategory @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), OnViewClickListener<Book>, OnNetCallBack<List<Book>> {

    private var mTabAdapter: AdapterTab? = null
    private var mGallery: GalleryRecyclerView? = null
    private var mGalleryAdapter: AdapterGallery? = null
    private var mBlurView: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_book_category, this)
        findViewById<View>(R.id.statusBar).layoutParams.height = DisplayUtils.getStatusBarHeight()
        val tabView = findViewById<RecyclerView>(R.id.tabView)
        tabView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The tab's string goes straight to the category request; the reply comes to this class's
        // onSuccess or onError, not to this listener.
        mTabAdapter = AdapterTab(object : OnViewClickListener<String> {
            override fun onItemClick(data: String?, view: View?, position: Int) {
                DataFactory.cartoonIndexCategory(data, this@BookCategory)
            }
        })
        tabView?.adapter = mTabAdapter
        mGallery = findViewById(R.id.gallery)
        mGallery?.setGreyItem(false)
        mGallery?.setAlphaItem(true)
        mGallery?.setLoop()
        // Every selection change loads the backdrop for the new position.
        mGallery?.setOnItemSelectedListener { position ->
            updateBlurImage(position)
        }
        // The gallery starts with no data until the first category reply.
        mGalleryAdapter = AdapterGallery(null)
        mGallery?.adapter = mGalleryAdapter
        mGalleryAdapter?.setOnItemClickListener(this)

        mBlurView = findViewById(R.id.blurView)
    }

    override fun onItemClick(data: Book?, view: View?, position: Int) {
        // A tap on any item other than the selected one does nothing here.
        if (mGallery?.selectedPosition == position) {
            BookUtils.jumpCartoonDetail(context, data)
        }
    }

    /**
     * 设置模糊背景图
     */
    private fun updateBlurImage(position: Int) {
        // The book at that position is loaded as a bitmap; on error nothing happens and the
        // previous backdrop stays.
        ImageUtils.loadBitmap(
            context,
            mGalleryAdapter?.getData(position),
            object : OnNetCallBack<Bitmap> {
                override fun onSuccess(data: Bitmap?) {
                    BlurBitmapUtils.startBackgroundAnimation(mBlurView, data, 600)
                }

                override fun onError(code: Int, error: String) {
                }
            },
        )
    }

    override fun onSuccess(data: List<Book>?) {
        // The gallery gets a mutable copy of the list; a null list is passed on as null.
        mGalleryAdapter?.setData(data?.toMutableList())
        // Position 0 is used when there is no gallery view.
        updateBlurImage(mGallery?.selectedPosition ?: 0)
    }

    fun setData(item: HomeBookData?) {
        // The gallery is torn down before the new tabs are submitted, and the request then uses
        // whatever tab the adapter reports as selected after submitList.
        mGallery?.onDestroy()
        mTabAdapter?.submitList(item?.cateLabel)
        DataFactory.cartoonIndexCategory(mTabAdapter?.getSelectedTab(),this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    private fun onDestroy() {
        try {
            // An exception from the tab reset or the bitmap recycle is printed and swallowed; the
            // outer finally still tears down the gallery.
            try {
                mTabAdapter?.reset()
                // The drawable is kept before the view is cleared so its bitmap is recycled only
                // after the view no longer draws it.
                val drawable = mBlurView?.drawable
                mBlurView?.setImageDrawable(null)
                mBlurView?.setImageBitmap(null)
                if (drawable is BitmapDrawable) {
                    drawable.bitmap?.recycle()
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
        } finally {
            mGallery?.onDestroy()
        }
    }

    /**
     * Request errors are ignored, so the gallery keeps its current books.
     */
    override fun onError(code: Int, error: String) {
    }
}
