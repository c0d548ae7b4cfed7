/*
 * Draws outlined text by pairing this TextView with a second TextView that is never added to the
 * hierarchy. Every layout-params change, measure pass and layout pass is mirrored onto that copy,
 * and onMeasure copies the text over when it differs. onDraw restyles the copy's paint as a white,
 * 5px fill-and-stroke and draws it under this view's own text, so the stroke shows as a border
 * around the glyphs.
 */
package com.valberex.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that have two styles at the same time:stroke and fill.
 *
 */
@SuppressLint("AppCompatCustomView")
class StrokeTextView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context!!, attrs, defStyleAttr) {
    private val backGroundText: TextView
    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        backGroundText.layoutParams = params
        super.setLayoutParams(params)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val text: CharSequence? = backGroundText.text
        // Syncing before measuring the copy keeps both views wrapping the same string the same
        // way.
        if (text == null || text != this.text) {
            backGroundText.text = this.text
            postInvalidate()
        }
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        backGroundText.layout(left, top, right, bottom)
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        init()
        backGroundText.draw(canvas)
        super.onDraw(canvas)
    }

    @SuppressLint("ResourceAsColor")
    fun init() {
        val paint = backGroundText.paint
        //set the stroke border width
        paint.setStrokeWidth(5f)
        paint.style = Paint.Style.FILL_AND_STROKE
        //set the stroke color
        backGroundText.setTextColor(Color.parseColor("#FFFFFF"))
        backGroundText.gravity = this.gravity
    }

    init {
        backGroundText = TextView(context, attrs, defStyleAttr)
    }
}
