/*
 * Text view whose background can be replaced by a rounded single-color shape.
 */
package com.valberex.ui.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 圆角背景的文字按钮
 */
class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Each call installs a new GradientDrawable; radius is in pixels, e.g. 8 gives 8px corners,
     * and color is a color int.
     */
    fun setStyle(radius: Int, color: Int) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = radius.toFloat()
        drawable.setColor(color)
        background = drawable
    }
}
