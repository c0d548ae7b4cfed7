// Stand-in for the AnyThink SDK's RoundImageView: an ImageView clipped to rounded corners.
package com.anythink.core.common.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

open class RoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private var needRadius = false
    private var radius = 0f
    private val path = Path()

    fun setNeedRadiu(need: Boolean) {
        needRadius = need
        invalidate()
    }

    fun setRadiusInDip(dip: Int) {
        radius = dip * resources.displayMetrics.density
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (needRadius && radius > 0) {
            path.reset()
            path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, Path.Direction.CW)
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }
}
