/*
 * Lays out RadioGroup children as a wrapping flow of rows instead of RadioGroup's single line.
 * onMeasure and onLayout walk the children in the same order with the same wrap rule: a child
 * starts a new row when the row so far, plus the child's margin box, plus horizontal padding would
 * exceed the width. onMeasure adds up row heights and keeps the widest row. onLayout then places
 * each child at running left/top offsets, using the sizes from the preceding measure pass.
 */
package com.valberex.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

class RadioGroupLayout(context: Context, attributes: AttributeSet?) :
    RadioGroup(context, attributes) {
    constructor(context: Context) : this(context, null)

    /**
     * Example: width 300, padding 10 on each side, three children each 120 wide with margins. The
     * first two fit (140, then 260). The third gives 380 > 300, so it wraps. The widest row is
     * 240, reported as 260 with padding. With no children the loop is skipped, so only padding is
     * reported unless a mode is EXACTLY.
     */
    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // 处理包裹内部间距
        var lineWidth = 0
        var lineHeight = 0
        var maxLineWidth = 0
        var maxLineHeight = 0

        // Children are measured against the parent's full specs, so margins and padding are not
        // subtracted here. They are only counted when rows are packed below.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var childCount = getChildCount()
        for (i in 0..<childCount) {
            val child = getChildAt(i)
            val params =
                child.getLayoutParams() as MarginLayoutParams

            val childWidth = (child.getMeasuredWidth() + params.leftMargin
                    + params.rightMargin)
            val childHeight = (child.getMeasuredHeight() + params.topMargin
                    + params.bottomMargin)

            if (lineWidth + childWidth + paddingLeft + paddingRight > width) {
                // 换行
                maxLineWidth = Math.max(lineWidth, maxLineWidth)
                maxLineHeight += lineHeight
                lineHeight = childHeight
                lineWidth = childWidth
            } else {
                lineHeight = Math.max(lineHeight, childHeight)
                lineWidth += childWidth
            }

            // The last row is never closed by a wrap, so its height and width are added here.
            if (i == childCount - 1) {
                // 累加最后一行高度
                maxLineHeight += lineHeight
                maxLineWidth = Math.max(lineWidth, maxLineWidth)
            }
        }

        maxLineWidth = maxLineWidth + paddingLeft + paddingRight
        maxLineHeight = maxLineHeight + paddingTop + paddingBottom

        setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) width else maxLineWidth,
            if (heightMode == MeasureSpec.EXACTLY) height else maxLineHeight
        )
    }

    protected override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = getChildCount()
        var lineHeight = 0
        var top = paddingTop
        var left = paddingLeft
        for (i in 0..<childCount) {
            val child = getChildAt(i)
            val params =
                child.getLayoutParams() as MarginLayoutParams

            // The limit is this view's final width (r - l) rather than the spec size, so rows
            // break where they are actually drawn.
            if ((left + child.getMeasuredWidth() + params.leftMargin + params.rightMargin + paddingRight)
                > (r - l)
            ) {
                left = paddingLeft
                top += lineHeight
                lineHeight = (getChildAt(i).getMeasuredHeight()
                        + params.topMargin + params.bottomMargin)
            } else {
                lineHeight = Math.max(
                    lineHeight, (child.getMeasuredHeight() + params.topMargin
                            + params.bottomMargin)
                )
            }

            val lc = left + params.leftMargin
            val tc = top + params.topMargin
            val rc = lc + child.getMeasuredWidth()
            val bc = tc + child.getMeasuredHeight()

            child.layout(lc, tc, rc, bc)

            left += params.leftMargin + child.getMeasuredWidth() + params.rightMargin
        }
    }
}
