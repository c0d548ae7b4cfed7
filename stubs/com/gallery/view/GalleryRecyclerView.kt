// Stand-in for the com.gallery gallery view: a horizontal RecyclerView that snaps the centre item, reports it as selected and fades (or greys) the others.
package com.gallery.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class GalleryRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val snapHelper = LinearSnapHelper()
    private var greyItem = false
    private var alphaItem = false
    private var loop = false
    private var listener: ((Int) -> Unit)? = null
    private val greyPaint = Paint().apply {
        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    }

    var selectedPosition = 0
        private set

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
    }

    fun setGreyItem(grey: Boolean) {
        greyItem = grey
    }

    fun setAlphaItem(alpha: Boolean) {
        alphaItem = alpha
    }

    // With loop on, a fling past either end wraps round to the other end.
    fun setLoop() {
        loop = true
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun onDestroy() {
        stopScroll()
        selectedPosition = 0
        scrollToPosition(0)
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val count = adapter?.itemCount ?: 0
        if (loop && count > 0 && velocityX != 0 && !canScrollHorizontally(velocityX)) {
            select(if (velocityX > 0) 0 else count - 1)
            scrollToPosition(selectedPosition)
            return true
        }
        return super.fling(velocityX, velocityY)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            val view = snapHelper.findSnapView(layoutManager) ?: return
            select(getChildAdapterPosition(view))
        }
    }

    // Also called with 0, 0 after each layout, so new items get their look too.
    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        styleChildren()
    }

    private fun styleChildren() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val selected = getChildAdapterPosition(child) == selectedPosition
            if (alphaItem) child.alpha = if (selected) 1f else 0.5f
            if (greyItem) child.setLayerType(if (selected) View.LAYER_TYPE_NONE else View.LAYER_TYPE_HARDWARE, greyPaint)
        }
    }

    private fun select(position: Int) {
        if (position == NO_POSITION || position == selectedPosition) return
        selectedPosition = position
        styleChildren()
        listener?.invoke(position)
    }
}
