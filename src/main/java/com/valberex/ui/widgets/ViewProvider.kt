/*
 * Outline provider that clips a view to a rounded rectangle.
 */
package com.valberex.ui.widgets

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * 圆角轮廓，radius 为像素
 */
class ViewProvider(private val radius: Int) : ViewOutlineProvider() {

    /**
     * Uses the view's current size, and turns clipping on itself.
     */
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        view.clipToOutline = true
    }
}
