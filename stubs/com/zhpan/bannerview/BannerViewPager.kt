// Stand-in for zhpan's BannerViewPager: a looping, auto-playing banner on ViewPager2 with a dot indicator.
package com.zhpan.bannerview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class BannerViewPager<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun interface OnPageClickListener {
        fun onPageClick(clickedView: View, position: Int)
    }

    private val pager = ViewPager2(context)
    private val recycler = pager.getChildAt(0) as RecyclerView
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var adapter: BaseBannerAdapter<T>? = null
    private var clickListener: OnPageClickListener? = null
    private var interval = 3000L
    private var scrollDuration = 500L
    private var indicatorVisibility = View.VISIBLE
    private var indicatorSize = 6 * resources.displayMetrics.density
    private var normalColor = 0x88FFFFFF.toInt()
    private var checkedColor = Color.WHITE

    private val autoPlay = object : Runnable {
        override fun run() {
            next()
            postDelayed(this, interval)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                invalidate()
            }
        })
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>): BannerViewPager<T> = apply { this.adapter = adapter }

    fun setOnPageClickListener(listener: OnPageClickListener): BannerViewPager<T> = apply { clickListener = listener }

    fun setIndicatorHeight(height: Int): BannerViewPager<T> = apply { indicatorSize = height.toFloat() }

    fun setIndicatorSliderColor(normal: Int, checked: Int): BannerViewPager<T> = apply {
        normalColor = normal
        checkedColor = checked
    }

    fun setIndicatorVisibility(visibility: Int): BannerViewPager<T> = apply { indicatorVisibility = visibility }

    fun setInterval(interval: Int): BannerViewPager<T> = apply { this.interval = interval.toLong() }

    fun setScrollDuration(duration: Int): BannerViewPager<T> = apply { scrollDuration = duration.toLong() }

    // Style 8 (several pages on screen): the neighbouring pages show at the sides, scaled down.
    fun setPageStyle(style: Int): BannerViewPager<T> = apply {
        // Any other style is ignored here, though the library supports more page layouts.
        if (style == 8) {
            val reveal = (40 * resources.displayMetrics.density).toInt()
            recycler.setPadding(reveal, 0, reveal, 0)
            recycler.clipToPadding = false
            pager.offscreenPageLimit = 1
            pager.setPageTransformer { page, position -> page.scaleY = 1 - 0.15f * minOf(1f, abs(position)) }
        }
    }

    fun create(list: List<T>?) {
        val adapter = adapter!!
        adapter.data.clear()
        list?.let { adapter.data.addAll(it) }
        adapter.clickListener = clickListener
        pager.adapter = adapter
        val size = adapter.data.size
        // Starts mid-way through the endless page count, on the first item.
        if (size > 1) pager.setCurrentItem(Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % size, false)
        startAutoPlay()
    }

    private fun startAutoPlay() {
        removeCallbacks(autoPlay)
        if ((adapter?.data?.size ?: 0) > 1) postDelayed(autoPlay, interval)
    }

    // Drags one page forward over scrollDuration.
    private fun next() {
        if (!pager.beginFakeDrag()) return
        val page = recycler.width - recycler.paddingLeft - recycler.paddingRight
        var dragged = 0
        ValueAnimator.ofInt(0, page).apply {
            duration = scrollDuration
            addUpdateListener {
                val value = it.animatedValue as Int
                pager.fakeDragBy((dragged - value).toFloat())
                dragged = value
            }
            doOnEnd { pager.endFakeDrag() }
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoPlay()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoPlay)
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val size = adapter?.data?.size ?: 0
        if (indicatorVisibility != View.VISIBLE || size < 2) return
        val d = indicatorSize
        var x = (width - (2 * size - 1) * d + d) / 2
        val y = height - 2 * d
        val current = pager.currentItem % size
        for (i in 0 until size) {
            paint.color = if (i == current) checkedColor else normalColor
            canvas.drawCircle(x, y, d / 2, paint)
            x += 2 * d
        }
    }
}
