/*
 * Linear layout manager whose smooth scrolls run through ScrollSmoothScroller.
 */
package com.valberex.ui.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表布局，平滑滚动使用 ScrollSmoothScroller
 */
class ListLayoutManager(private val context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Each call starts a fresh ScrollSmoothScroller aimed at position; speed and alignment come
     * from that class.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val scroller = ScrollSmoothScroller(context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
