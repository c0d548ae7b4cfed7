/*
 * A guess-you-like grid that fills a FlexboxLayout with BookAlbum cards sized three to a screen
 * width. Books come either directly through setData or from DataFactory.cartoonRecommend through
 * recommend, which reports back to onSuccess on this view. Each update clears the box first, so
 * the grid shows only the latest list.
 */
package com.valberex.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.cartoon.R
import com.valberex.entity.Book
import com.valberex.net.call.OnNetCallBack
import com.valberex.utils.DataFactory
import com.valberex.utils.DisplayUtils
import com.google.android.flexbox.FlexboxLayout

/**
 * 为你推荐
 */
class BookRecommend @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), OnNetCallBack<List<Book>> {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_book_recommend, this)
        findViewById<TextView>(R.id.bookTitle).text = "猜你喜欢"
    }

    private var shutAnimation = false
    /**
     * shutAnimation stays true from now on, so cards built afterwards, including those from later
     * recommend replies, use the still layout.
     */
    fun setData(data: List<Book>?) {
        shutAnimation = true
        this.updateData(data)
    }

    private fun updateData(data: List<Book>?) {
        val viewFlexBox:FlexboxLayout = findViewById(R.id.viewFlexBox)
        // With null data the grid is left empty.
        viewFlexBox.removeAllViews()
        data?.let {
            // 间距
            val margin = DisplayUtils.dpToPx(3f)
            val top = DisplayUtils.dpToPx(14f)
            // 宽度
            val width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(44f)) / 3
            // 数据
            for (item in it) {
                val album = BookAlbum(viewFlexBox.context, shutAnimation = shutAnimation)
                val param = ConstraintLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                param.setMargins(margin, 0, margin, top)
                viewFlexBox.addView(album, param)
                album.setData(item)
            }
        }
    }

    /**
     * 推荐
     */
    fun recommend(delay: Long = 0) {
        // delay is passed through unchanged, and 0 is the default.
        DataFactory.cartoonRecommend(this, delay)
    }

    override fun onSuccess(data: List<Book>?) {
        this.updateData(data)
    }

    /**
     * Errors are ignored, so the cards already shown stay in place.
     */
    override fun onError(code: Int, error: String) {
    }
}
